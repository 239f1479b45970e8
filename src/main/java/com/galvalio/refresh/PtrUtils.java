package com.galvalio.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

public class PtrUtils {

    /**
     * True when the content is scrolled to its top, so pulling down may start a refresh.
     */
    public static boolean canPullDown(PtrFrame frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}

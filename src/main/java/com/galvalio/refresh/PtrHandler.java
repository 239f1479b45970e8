package com.galvalio.refresh;

import android.view.View;

/**
 * Decides whether a PtrFrame may refresh now, and does the refresh.
 */
public interface PtrHandler {

    boolean checkCanRefresh(PtrFrame frame, View content, View header);

    void onRefreshBegin(PtrFrame frame);
}

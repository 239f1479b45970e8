/*
 * Gallery button of the picture picker: it records the click, then calls pickFromGallery, which
 * clears the old cashier.jpg and opens the system image picker.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PickGalleryListener implements View.OnClickListener {

    final PicturePickActivity activity;
    
    PickGalleryListener(PicturePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.pickFromGallery();
    }
    
}

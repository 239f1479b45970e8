/*
 * Camera button of the picture picker: it records the click, then calls takePhoto, which checks
 * camera permission before starting a capture.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TakePhotoListener implements View.OnClickListener {

    final PicturePickActivity activity;
    
    TakePhotoListener(PicturePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.takePhoto();
    }
    
}

/*
 * Negative button of the camera permission dialog built in PicturePickActivity: it records the
 * click and only dismisses the dialog, so the picker stays open and no photo is taken.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CameraDialogCancelListener implements View.OnClickListener {

    final PicturePickActivity activity;
    final MaterialDialog dialog;
    
    CameraDialogCancelListener(PicturePickActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
    
}

/*
 * Negative button of the storage permission dialog that PicturePickActivity shows on create: it
 * records the click and dismisses the dialog, leaving the picker open without the permission.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StorageDialogCancelListener implements View.OnClickListener {

    final PicturePickActivity activity;
    final MaterialDialog dialog;
    
    StorageDialogCancelListener(PicturePickActivity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
    }
    
}

/*
 * Dismisses the camera permission dialog when the user cancels, leaving the entered amount and
 * permission state unchanged.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 取消申请
 */
class DialogCancelClickListener implements View.OnClickListener {

    final BillGatherFragment fragment;
    final MaterialDialog dialog;

    DialogCancelClickListener(BillGatherFragment fragment, MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only closes the dialog; no scan starts.
        dialog.dismiss();
    }
}

/*
 * Confirm-button handler for the dialog built in ApplyRefundFragment.showConfirmDialog. Whatever
 * message the dialog shows, success or error, pressing confirm starts RefundHomeActivity and then
 * dismisses the dialog.
 */
package com.galvalio.bp.business.refund.fragment;

import android.view.View;

import com.galvalio.bp.business.refund.activity.RefundHomeActivity;
import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogConfirmListener implements View.OnClickListener {

    final ApplyRefundFragment fragment;

    final MaterialDialog dialog;

    DialogConfirmListener(final ApplyRefundFragment fragment,final MaterialDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        RefundHomeActivity.start(view.getContext());
        dialog.dismiss();
    }
}

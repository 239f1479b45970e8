/*
 * Handles the confirm button of the offline error dialog: it closes the dialog, re-arms
 * offlineTipPending so a later load can show the tip again, and finishes the hosting activity.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ErrorDialogConfirmListener implements View.OnClickListener {
    final CouponListFragment fragment;

    ErrorDialogConfirmListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.errorDialog.dismiss();
        fragment.offlineTipPending = true;
        fragment.getActivity().finish();
    }
}

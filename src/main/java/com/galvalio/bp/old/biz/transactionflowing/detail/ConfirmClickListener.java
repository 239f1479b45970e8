/*
 * Handles the confirm button of the offline dialog that TransactionDetailFragment builds in
 * initDialog. It closes that dialog, sets offlineTipPending back to true, and finishes the host
 * activity.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ConfirmClickListener implements View.OnClickListener {
    final TransactionDetailFragment fragment;

    ConfirmClickListener(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.dialog.dismiss();
        fragment.offlineTipPending = true;
        fragment.getActivity().finish();
    }
}

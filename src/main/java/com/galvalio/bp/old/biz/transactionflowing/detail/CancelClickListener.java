/*
 * Handles the cancel click for a ResultFragment dialog: it dismisses the fragment's dialog, sets
 * offlineTipPending back to true, and finishes the hosting activity.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
    final ResultFragment fragment;

    CancelClickListener(ResultFragment fragment) {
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

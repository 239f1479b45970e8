/*
 * Dismisses the result dialog on confirm; DialogDismissListener then finishes the activity.
 */
package com.galvalio.bp.business.bill.records;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 确定后关闭对话框
 */
class DialogConfirmClickListener implements View.OnClickListener {

    final BillGatherResultFragment fragment;

    DialogConfirmClickListener(BillGatherResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Reads billDialog from the fragment; a new one is only made while none is showing.
        fragment.billDialog.dismiss();
    }
}

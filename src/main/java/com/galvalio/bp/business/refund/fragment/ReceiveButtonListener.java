/*
 * Click handler for the receipt button of ReceiveScanFragment. It reports the click to the event
 * tracer, then opens BillGatherActivity from the clicked view's context.
 */
package com.galvalio.bp.business.refund.fragment;

import android.view.View;

import com.galvalio.bp.business.bill.activity.BillGatherActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReceiveButtonListener implements View.OnClickListener {
    final ReceiveScanFragment fragment;

    ReceiveButtonListener(final ReceiveScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        BillGatherActivity.start(view.getContext());
    }
}

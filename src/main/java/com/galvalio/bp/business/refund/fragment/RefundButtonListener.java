/*
 * Click handler for the refund button of ReceiveScanFragment. It reports the click to the event
 * tracer, then opens RefundHomeActivity from the clicked view's context.
 */
package com.galvalio.bp.business.refund.fragment;

import android.view.View;

import com.galvalio.bp.business.refund.activity.RefundHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 退款
 */
class RefundButtonListener implements View.OnClickListener {

    final ReceiveScanFragment fragment;

    RefundButtonListener(final ReceiveScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        RefundHomeActivity.start(view.getContext());
    }
}

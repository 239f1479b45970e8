/*
 * Click handler for BillGatherResultActivity's right title text; it reports the click to
 * NBSEventTrace, then finishes the activity, closing the result screen.
 */
package com.galvalio.bp.business.bill.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResultClickListener implements View.OnClickListener {
    final BillGatherResultActivity activity;

    ResultClickListener(BillGatherResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.finish();

    }
}

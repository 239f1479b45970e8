/*
 * Click handler for BillGatherActivity's right title text; it reports the click to NBSEventTrace,
 * then opens the record list via openRecordList.
 */
package com.galvalio.bp.business.bill.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GatherClickListener implements View.OnClickListener {
    final BillGatherActivity activity;

    GatherClickListener(BillGatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.openRecordList();

    }
}

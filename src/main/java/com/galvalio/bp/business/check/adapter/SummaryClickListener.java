/*
 * Row click handler for FinancialSummaryAdapter. It writes the row's settleNo as reNo and the
 * fixed type "1003" into the adapter's shared Bundle, then starts BillDetailActivity with it.
 */
package com.galvalio.bp.business.check.adapter;

import android.view.View;

import com.galvalio.bp.business.check.activity.BillDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryClickListener implements View.OnClickListener {

    SummaryClickListener(FinancialSummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    final FinancialSummaryAdapter adapter;
    final int position;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Writes into the adapter's Bundle in place, so each row's click overwrites the same keys.
        adapter.bundle.putString("reNo", adapter.items.get(position).settleNo);
        adapter.bundle.putString("type", "1003");
        BillDetailActivity.start(adapter.context, adapter.bundle);
    }

}

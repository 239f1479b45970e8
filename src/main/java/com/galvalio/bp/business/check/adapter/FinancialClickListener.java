/*
 * Click handler shared by FinancialAdapter rows. It takes the clicked view's tag as reNo, puts it
 * in a Bundle with the adapter's current queryTime and type, and starts BillDetailActivity from
 * the application context.
 */
package com.galvalio.bp.business.check.adapter;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.business.check.activity.BillDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.app.AppContext;

class FinancialClickListener implements View.OnClickListener {
    FinancialClickListener(FinancialAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    final FinancialAdapter adapter;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The tag must be a String or null; any other type throws ClassCastException.
        String reNo = (String) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("reNo", reNo);
        bundle.putString("queryTime", adapter.queryTime);
        bundle.putString("type", adapter.type);
        BillDetailActivity.start(AppContext.getContext(), bundle);
    }
}

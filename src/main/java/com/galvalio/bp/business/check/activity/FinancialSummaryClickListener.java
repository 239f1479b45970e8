/*
 * Reports a tap to event tracing, then calls the financial summary activity's openMyAppeal. The
 * view's id is never checked, so any view given this listener opens the appeal list.
 */
package com.galvalio.bp.business.check.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinancialSummaryClickListener implements View.OnClickListener {
    final FinancialSummaryActivity activity;

    FinancialSummaryClickListener(FinancialSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.openMyAppeal();
    }
}

/*
 * Click handler for the apply-record label in the title bar of CashierVerifyIdentityInfoActivity:
 * it records the click, then opens CashierApplyRecordActivity from the clicked view's context.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenApplyRecordListener implements View.OnClickListener {

    final CashierVerifyIdentityInfoActivity activity;
    
    OpenApplyRecordListener(CashierVerifyIdentityInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CashierApplyRecordActivity.start(v.getContext());
    }
    
}

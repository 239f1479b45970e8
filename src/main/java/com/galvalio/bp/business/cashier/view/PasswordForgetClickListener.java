/*
 * Click handler for the forget-password entry. It reports the click to NBSEventTrace, then starts
 * CashierVerifyActivity with 0 from the clicked view's context.
 */
package com.galvalio.bp.business.cashier.view;

import android.view.View;

import com.galvalio.bp.business.cashier.activity.CashierVerifyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PasswordForgetClickListener implements View.OnClickListener {
    final CashierPasswordSetView view;


    PasswordForgetClickListener(CashierPasswordSetView passwordSetView) {

        view = passwordSetView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CashierVerifyActivity.start(v.getContext(), 0);
    }
}

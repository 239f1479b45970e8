/*
 * Click handler for the change-password entry. It reports the click to NBSEventTrace, then starts
 * CashierPwdActivity with the MODIFY_PASSWORD tag, using the clicked view's context rather than
 * the stored panel.
 */
package com.galvalio.bp.business.cashier.view;

import android.view.View;

import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PasswordModifyClickListener implements View.OnClickListener {
    final CashierPasswordSetView view;


    PasswordModifyClickListener(CashierPasswordSetView passwordSetView) {

        view = passwordSetView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        CashierPwdActivity.start(v.getContext(), CashierTag.MODIFY_PASSWORD);
    }
}

/*
 * Handles taps on the password row. Status exactly 4 opens CashierPwdActivity tagged
 * CREATE_PASSWORD; every other status opens CashierPasswordSetActivity.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.galvalio.bp.business.cashier.activity.CashierPasswordSetActivity;
import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CashierPasswordClickListener implements View.OnClickListener {

    final CashierBecomePresenter presenter;

    final CashierBecomeModel model;

    CashierPasswordClickListener(CashierBecomePresenter presenter, CashierBecomeModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // This is an equality test, not a range, so a status of 5 goes to the set screen just as a
        // status of 3 does.
        if (model.getStatus() == 4) {
            CashierPwdActivity.start(v.getContext(), CashierTag.CREATE_PASSWORD);
        } else {
            CashierPasswordSetActivity.start(v.getContext());
        }
    }

}

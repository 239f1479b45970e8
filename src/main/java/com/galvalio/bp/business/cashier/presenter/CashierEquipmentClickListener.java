/*
 * Handles taps on the equipment row. A status above 5 only shows a tip; any lower status opens
 * CashierVerifyActivity through startFromPwd with 1.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.activity.CashierVerifyActivity;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.ToastUtils;

class CashierEquipmentClickListener implements View.OnClickListener {

    final CashierBecomePresenter presenter;

    final CashierBecomeModel model;

    CashierEquipmentClickListener(CashierBecomePresenter presenter, CashierBecomeModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Example: status 6 shows the change-equipment tip, while status 5 opens the verify
        // screen.
        if (model.getStatus() > 5) {
            ToastUtils.show(R.string.cashier_verify_change_equipment_tips_info);
        } else {
            CashierVerifyActivity.startFromPwd(v.getContext(), 1);
        }
    }

}

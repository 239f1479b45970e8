/*
 * Handles taps on the identity row. Once status reaches 4 it shows a success toast; below that it
 * opens the identity info screen.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.activity.CashierVerifyIdentityInfoActivity;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.utils.ToastUtils;

class CashierIdentityClickListener implements View.OnClickListener {

    final CashierBecomePresenter presenter;

    final CashierBecomeModel model;

    CashierIdentityClickListener(CashierBecomePresenter presenter, CashierBecomeModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // This is the same cut-off CashierBecomePresenter uses when deciding to show the name.
        if (model.getStatus() >= 4) {
            ToastUtils.show(R.string.cashier_become_verify_success);
        } else {
            CashierVerifyIdentityInfoActivity.start(v.getContext());
        }
    }

}

/*
 * Handles the submit tap on the verify screen. When a network is available, it gathers the form
 * through collectCashierInfo, serializes the result to JSON with JsonParser and passes that to
 * verifyCaptcha.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.view.CashierVerifyView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.JsonParser;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

class CashierVerifyClickListener implements View.OnClickListener {

    final CashierVerifyPresenter presenter;

    final CashierVerifyView view;

    CashierVerifyClickListener(CashierVerifyPresenter presenter, CashierVerifyView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An offline tap stops here with a network toast, and no form checks run.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_network);
        } else {
            String info = null;
            CashierBecomeModel.CashierInfo cashierInfo = presenter.collectCashierInfo(view);
            // collectCashierInfo returns null after showing its own error toast, so in that case
            // nothing is sent.
            if (cashierInfo != null) {
                info = JsonParser.getInstance().toJson(cashierInfo);
                presenter.verifyCaptcha(info, view);
            }
        }
    }

}

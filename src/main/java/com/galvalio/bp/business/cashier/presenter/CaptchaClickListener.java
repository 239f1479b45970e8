/*
 * Sends an SMS code request through CashierVerifyPresenter when the captcha button is tapped,
 * choosing the request type by the presenter's mode.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CaptchaClickListener implements View.OnClickListener {

    final CashierVerifyPresenter presenter;

    CaptchaClickListener(CashierVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Mode 0 sends type "1"; any other mode sends type "2".
        if (presenter.isForgetPassword()) {
            presenter.sendSmsCode("1");
        } else {
            presenter.sendSmsCode("2");
        }
    }

}

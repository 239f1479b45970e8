/*
 * Click handler for the captcha button: it reports the click to NBSEventTrace.onClickEvent, then
 * asks the fragment to send an SMS code through requestCaptcha.
 */
package com.galvalio.bp.business.cashier.page;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 class CaptchaClickListener implements View.OnClickListener {
    CaptchaClickListener(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.requestCaptcha();
    }
}

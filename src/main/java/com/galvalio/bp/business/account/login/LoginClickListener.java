/*
 * Login button handler: it records the click with the NBS event tracer, then has LoginFragment
 * check the input and start signing in.
 */
package com.galvalio.bp.business.account.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.login();
    }
}

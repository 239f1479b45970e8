/*
 * Forgot-password link handler on the login screen: it records the click with the NBS event tracer
 * and opens ForgetPasswordFragment inside PlatformTopbarActivity, started from the clicked view's
 * context.
 */
package com.galvalio.bp.business.account.login;

import android.view.View;

import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.password.ForgetPasswordFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ForgetPasswordClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        PlatformTopbarActivity.start(v.getContext(), ForgetPasswordFragment.class.getName());
    }
}

/*
 * Click handler for the verify button: it reports the click to NBSEventTrace.onClickEvent, then
 * calls the fragment's submit, which validates and sends the form.
 */
package com.galvalio.bp.business.cashier.page;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.submit();
    }
}

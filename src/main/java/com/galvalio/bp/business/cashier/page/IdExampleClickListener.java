/*
 * Click handler for the ID example link: it reports the click to NBSEventTrace, then opens
 * H5Activity on the Cashier_Ic_Demo URL from H5Urls, using the clicked view's context.
 */
package com.galvalio.bp.business.cashier.page;

import android.view.View;

import com.galvalio.bp.h5.H5Activity;
import com.galvalio.bp.h5.H5Urls;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

 class IdExampleClickListener implements View.OnClickListener {
    IdExampleClickListener(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        H5Activity.start(v.getContext(), H5Urls.Cashier_Ic_Demo.getUrl());
    }
}

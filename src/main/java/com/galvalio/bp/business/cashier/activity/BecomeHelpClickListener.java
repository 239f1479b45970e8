/*
 * Click handler for the help label in the title bar of CashierBecomeActivity: it records the click
 * with the NBS event trace, then opens the cashier join rule page in H5Activity.
 */
package com.galvalio.bp.business.cashier.activity;

import android.view.View;

import com.galvalio.bp.h5.H5Activity;
import com.galvalio.bp.h5.H5Urls;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BecomeHelpClickListener implements View.OnClickListener {

    final CashierBecomeActivity activity;
    
    BecomeHelpClickListener(CashierBecomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        //跳转H5显示《收银员加入规则》
        H5Activity.start(v.getContext(), H5Urls.Cashier_Join_Rule.getUrl());
    }
    
}

/*
 * Opens the fragment's date range dialog on each tap, logging the click with NBSEventTrace first.
 */
package com.galvalio.bp.old.biz.marketing;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OtherDateClickListener implements View.OnClickListener {

    final MarketingHomeFragment fragment;

    OtherDateClickListener(MarketingHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent( v );
        fragment.showDatePicker();
    }

}

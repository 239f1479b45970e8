/*
 * Handles clicks on the summary header's reload button: it passes the click to NBSEventTrace, then
 * runs loadData on the base summary fragment, which checks the network before requesting again.
 */
package com.galvalio.bp.old.biz.marketing;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryReloadClickListener implements View.OnClickListener{
    final AbstractMarketingSummaryFragment fragment;

    SummaryReloadClickListener(AbstractMarketingSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadData();
    }
}

/*
 * Handles clicks on the summary screen's toolbar: after passing the click to NBSEventTrace, it
 * selects list position 0, the header row added by the base fragment.
 */
package com.galvalio.bp.old.biz.marketing;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryScrollToTopClickListener implements View.OnClickListener{

    final MarketingSummaryFragment fragment;

    SummaryScrollToTopClickListener(MarketingSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.listView.setSelection(0);
    }
}

/*
 * Handles clicks on the detail header's reload button: it passes the click to NBSEventTrace, then
 * runs the fragment's loadData, which clears nextPageKey and loads again.
 */
package com.galvalio.bp.old.biz.marketing;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailReloadClickListener implements View.OnClickListener {
    final MarketingDetailFragment fragment;

    DetailReloadClickListener(MarketingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadData();
    }
}

/*
 * Handles clicks on the toolbar of the detail screen: after passing the click to NBSEventTrace, it
 * selects list position 0, the header row, scrolling the list back to the top.
 */
package com.galvalio.bp.old.biz.marketing;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailScrollToTopClickListener implements View.OnClickListener {
    final MarketingDetailFragment fragment;

    DetailScrollToTopClickListener(MarketingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.listView.setSelection(0);
    }
}

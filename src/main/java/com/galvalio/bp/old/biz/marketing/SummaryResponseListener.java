/*
 * Receives Volley success results for summary requests. A result is ignored while the fragment is
 * detached or the data is null. Otherwise the listener shows content, stops the spinner, clears
 * loadingMore and passes the data to showSummary, where loadMore chooses between appending and
 * replacing.
 */
package com.galvalio.bp.old.biz.marketing;

import com.android.volley.Response;

class SummaryResponseListener implements Response.Listener<MarketingSummaryData>{
    final MarketingSummaryFragment fragment;
    final boolean loadMore;

    SummaryResponseListener(MarketingSummaryFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(MarketingSummaryData data) {
        if (!fragment.isAdded()) return;
        if (data == null) return;
        fragment.setErrorShown(false);
        fragment.setContentShown(true);
        fragment.hideRefreshing();
        fragment.loadingMore = false;
        fragment.showSummary(data, loadMore);
    }
}

/*
 * Receives Volley success results for detail requests. It stops the spinner and shows content
 * first; then, only while the fragment is attached and data is non-null, it clears loadingMore and
 * hands the page to showDetail, where loadMore chooses between appending and replacing.
 */
package com.galvalio.bp.old.biz.marketing;

import com.android.volley.Response;

class DetailResponseListener implements Response.Listener<MarketingDetailData> {
    final MarketingDetailFragment fragment;
    final boolean loadMore;

    DetailResponseListener(MarketingDetailFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onResponse(MarketingDetailData data) {

        fragment.hideRefreshing();
        fragment.setErrorShown(false);
        fragment.setContentShown(true);

        if (!fragment.isAdded()) return;
        if (data == null) return;

        fragment.loadingMore = false;
        fragment.showDetail(data, loadMore);
    }
}

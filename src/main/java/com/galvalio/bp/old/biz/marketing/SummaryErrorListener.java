package com.galvalio.bp.old.biz.marketing;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * A failed summary page stops the progress and refresh indicators; a failed load-more steps the
 * page back, so the next load asks for it again.
 */
class SummaryErrorListener extends TextErrorListener {
    final MarketingSummaryFragment fragment;
    final boolean loadMore;

    SummaryErrorListener(MarketingSummaryFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    protected void onBeforeError() {
        if (fragment.isAdded()) {
            fragment.hideRefreshing();
            fragment.setContentShown(true);
            if (loadMore) {
                fragment.page--;
                fragment.loadingMore = false;
            }
        }
    }
}

package com.galvalio.bp.old.biz.marketing;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * A failed detail page stops the progress and refresh indicators and ends the load-more; the
 * stored nextPageKey is unchanged, so the next load asks for the same page.
 */
class DetailErrorListener extends TextErrorListener {
    final MarketingDetailFragment fragment;

    DetailErrorListener(MarketingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBeforeError() {
        if (fragment.isAdded()) {
            fragment.hideRefreshing();
            fragment.setContentShown(true);
            fragment.loadingMore = false;
        }
    }
}

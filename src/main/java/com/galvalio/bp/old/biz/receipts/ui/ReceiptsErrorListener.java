package com.galvalio.bp.old.biz.receipts.ui;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * A failed page stops the progress and refresh indicators; a failed load-more steps the page back,
 * so the next load asks for it again.
 */
class ReceiptsErrorListener extends TextErrorListener {
    final ReceiptsFragment fragment;
    final boolean loadMore;

    ReceiptsErrorListener(ReceiptsFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    @Override
    protected void onBeforeError() {
        if (fragment.isAdded()) {
            fragment.stopRefreshing();
            fragment.setContentShown(true);
            if (loadMore) {
                fragment.page--;
                fragment.loadingMore = false;
            }
        }
    }
}

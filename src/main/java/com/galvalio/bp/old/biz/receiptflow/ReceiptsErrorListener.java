package com.galvalio.bp.old.biz.receiptflow;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * A failed page stops the progress and refresh indicators; a failed load-more steps the page back,
 * so the next load asks for it again.
 */
class ReceiptsErrorListener extends TextErrorListener {
    final ReceiptsFragment fragment;
    final boolean append;

    ReceiptsErrorListener(ReceiptsFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    protected void onBeforeError() {
        if (fragment.isAdded()) {
            fragment.stopRefreshing();
            fragment.setContentShown(true);
            if (append) {
                fragment.page--;
                fragment.loadingMore = false;
            }
        }
    }
}

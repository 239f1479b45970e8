package com.galvalio.bp.old.biz.salesmanagement;

import com.galvalio.bp.base.network.error.TextErrorListener;

/**
 * A failed goods page ends the load and, for a load-more, steps the page back, so the next load
 * asks for it again.
 */
class LoadGoodsErrorListener extends TextErrorListener {
    final InstantGoodsListFragment owner;
    final boolean loadMore;

    LoadGoodsErrorListener(InstantGoodsListFragment owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    @Override
    protected void onBeforeError() {
        if (owner.isAdded()) {
            owner.setContentShown(true);
            owner.finishLoading();
            if (loadMore) {
                owner.currentPage--;
            }
        }
    }
}

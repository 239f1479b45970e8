package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class CouponErrorListener extends ToastErrorListener {
    final CouponListFragment fragment;

    CouponErrorListener(CouponListFragment fragment) {
        super();
        this.fragment= fragment;
    }

    /**
     * Lowering the page undoes the increment made in onLoadMore, so the next load-more retries
     * the same page. The list is emptied only when the first page fails.
     */
    @Override
    protected void onAfterError() {
        super.onAfterError();
        fragment.setContentShown(true);
        fragment.listView.onLoadComplete();
        if (fragment.page > 1) {
            fragment.page--;
        } else {
            fragment.listView.setAdapter(null);
        }
        if (fragment.offlineTipPending && fragment.isAdded()) {
        	fragment.stopRefreshing();
        }
    }
}

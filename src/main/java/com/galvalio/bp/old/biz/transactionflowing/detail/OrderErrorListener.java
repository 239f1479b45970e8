/*
 * Handles a failed order request for OrderDetailFragment: after the base step it shows the
 * content, finishes the load-more footer and steps pageIndex back so that page is asked for again.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class OrderErrorListener extends ToastErrorListener {
    final OrderDetailFragment fragment;

    OrderErrorListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBeforeError() {
        super.onBeforeError();
        fragment.setContentShown(true);
        fragment.listView.onLoadComplete();
        // roll back the page that failed to load
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
    }
}

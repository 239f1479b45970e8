/*
 * Used for TransactionDetailFragment's detail request: after the base ToastErrorListener
 * onBeforeError step, it calls setContentShown(true) on the fragment when the request fails.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class DetailErrorListener extends ToastErrorListener {
    final TransactionDetailFragment fragment;

    DetailErrorListener(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onBeforeError() {
        super.onBeforeError();
        fragment.setContentShown(true);
    }
}

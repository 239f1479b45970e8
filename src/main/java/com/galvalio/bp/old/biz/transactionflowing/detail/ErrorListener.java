package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.galvalio.bp.base.network.error.ToastErrorListener;

class ErrorListener extends ToastErrorListener {
    final ResultFragment fragment;

    ErrorListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * After the base toast handling, stopRefreshing still runs, as it does on success.
     */
    @Override
    protected void onAfterError() {
        super.onAfterError();
        fragment.stopRefreshing();
    }
}

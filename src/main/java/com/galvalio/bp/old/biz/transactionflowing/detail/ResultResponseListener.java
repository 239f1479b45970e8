package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.android.volley.Response;
import com.galvalio.bp.old.biz.transactionflowing.model.TransactionResult;

class ResultResponseListener implements Response.Listener<TransactionResult> {
    final ResultFragment fragment;

    ResultResponseListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TransactionResult response) {
        // Only a non-null response with isAdded() true is bound; otherwise nothing is bound, refreshed
        // or shown.
        if (response != null && fragment.isAdded()) {
            fragment.bindResult(response);
            fragment.stopRefreshing();
            fragment.setContentShown(true);
        }
    }
}

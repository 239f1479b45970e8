package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.android.volley.Response;
import com.galvalio.bp.old.biz.transactionflowing.model.InstantDetailResult;

class DetailResponseListener implements Response.Listener<InstantDetailResult> {
    final TransactionDetailFragment fragment;

    DetailResponseListener(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(InstantDetailResult response) {
        // Null responses and calls where isAdded() is false are dropped without touching the view.
        if (response != null && fragment.isAdded()) {
            fragment.showDetail(response);
            fragment.setContentShown(true);
        }
    }
}

/*
 * Passes a successful order page to OrderDetailFragment, skipping null responses and fragments
 * that are not added.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.android.volley.Response;
import com.galvalio.bp.old.biz.transactionflowing.model.OrderDetailResult;

class OrderResponseListener implements Response.Listener<OrderDetailResult> {
    final OrderDetailFragment fragment;

    OrderResponseListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(OrderDetailResult response) {
        if (response != null && fragment.isAdded()) {
            fragment.setContentShown(true);
            fragment.listView.onLoadComplete();
            // onLoadMore has already advanced pageIndex before the request, so page 1 replaces the
            // list and any higher page appends.
            if (fragment.pageIndex == 1) {
                fragment.showOrders(response, false);
            } else {
                fragment.showOrders(response, true);
            }
        }
    }
}

/*
 * Receives the parsed goods-list response from a Volley request and hands it to bindGoodsResponse;
 * a null response is ignored.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;

class DataResponseListener implements Response.Listener<GoodsListResponse> {
    final GoodsDetailFragment owner;

    DataResponseListener(GoodsDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(GoodsListResponse response) {
        if (response != null) {
            owner.bindGoodsResponse(response);
        }
    }
}

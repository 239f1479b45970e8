/*
 * Installs loaded goods into GoodsListFragment by building a GoodsDetailAdapter from the
 * fragment's current status, event id and cutOff, then attaching it to the list.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;

class GoodsListResponseListener implements Response.Listener<GoodsListModel> {
    final GoodsListFragment fragment;

    GoodsListResponseListener(GoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(GoodsListModel goodsModel) {
        // A null list leaves any previous adapter and list untouched.
        if (goodsModel.goodsList != null) {
            fragment.goodsList = goodsModel.goodsList;
            fragment.adapter = new GoodsDetailAdapter(fragment.getActivity(), fragment.goodsList, fragment.enrollStatus, fragment.eventId, fragment.cutOff);
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
    }
}

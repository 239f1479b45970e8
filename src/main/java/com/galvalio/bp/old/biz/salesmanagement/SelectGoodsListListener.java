/*
 * Fills GoodsSelectFragment with a fetched goods list. It resets the check state and gives the
 * list a fresh GoodsAdapter that reports checks and deletes back to the fragment.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;

/**
 * Shows the not yet submitted goods, none of them checked.
 */
class SelectGoodsListListener implements Response.Listener<GoodsListModel> {
    final GoodsSelectFragment fragment;

    SelectGoodsListListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(GoodsListModel goodsModel) {
        // A reply without a list, or a fragment no longer attached, changes nothing.
        if (goodsModel.goodsList == null || !fragment.isAdded()) {
            return;
        }
        fragment.goodsList = goodsModel.goodsList;
        fragment.goodsCount = fragment.goodsList.size();
        fragment.checkedMap.clear();
        // The listener is removed while "all" is unchecked, so the reset does not run
        // AllCheckListener; it is put back afterwards for the user's taps.
        fragment.allCheckBox.setOnCheckedChangeListener(null);
        fragment.allCheckBox.setChecked(false);
        fragment.allCheckBox.setOnCheckedChangeListener(new AllCheckListener(fragment));
        // The adapter shares checkedMap with the fragment, and that map was just cleared.
        fragment.adapter = new GoodsAdapter(fragment.getActivity(), fragment.goodsList, fragment.checkedMap,
                fragment.eventId);
        fragment.adapter.setOnItemCheckListener(fragment);
        fragment.adapter.setOnItemDeleteListener(fragment);
        fragment.recyclerView.setAdapter(fragment.adapter);
    }
}

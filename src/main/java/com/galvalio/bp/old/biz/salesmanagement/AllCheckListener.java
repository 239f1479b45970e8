/*
 * Applies the select-all box's new state to each row index through the fragment's onItemChecked,
 * then redraws the list once.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.widget.CompoundButton;

/**
 * Select-all: checks or unchecks every goods row of the fragment.
 */
class AllCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsSelectFragment fragment;

    AllCheckListener(GoodsSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Until the fragment has both its list and its adapter, toggling the box changes no row.
        if (fragment.goodsList == null || fragment.adapter == null) {
            return;
        }
        for (int i = 0; i < fragment.goodsList.size(); i++) {
            fragment.onItemChecked(i, isChecked);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}

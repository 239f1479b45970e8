/*
 * Passes a row checkbox change to the adapter's item-check listener, along with the row position
 * captured when the row was bound.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.widget.CompoundButton;

import com.galvalio.bp.old.util.Logger;

class CheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final GoodsAdapter adapter;
    final int position;

    CheckChangeListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        Logger.log("fangke", "onCheckChanged调用的位置" + position);
        // The adapter's itemCheckListener must be registered before any checkbox can change. Until
        // then this call has no target.
        this.adapter.itemCheckListener.onItemChecked(position, isChecked);
    }
}

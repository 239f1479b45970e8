/*
 * Passes a tap on a row's delete control to the adapter's delete listener, along with the row
 * position fixed when the row was bound.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galvalio.bp.old.util.Logger;

class DeleteClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final int position;

    DeleteClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Logger.log("fangke", "onItemDelete调用的位置" + position);
        // deleteListener must be registered first. When it is GoodsSelectFragment, the removal
        // waits on a confirmation dialog.
        this.adapter.deleteListener.onItemDelete(position);
    }
}

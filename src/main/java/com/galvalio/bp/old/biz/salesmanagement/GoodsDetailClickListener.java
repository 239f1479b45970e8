/*
 * Opens the goods detail screen for a selection row, passing the event id and that row's goods
 * code, with the action and refuse flags both false.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.old.PlatformTopbarActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final int position;

    GoodsDetailClickListener(GoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Bundle bundle = new Bundle();
        bundle.putString("partake_event_id", adapter.eventId);
        bundle.putString("partake_goods_code", adapter.goods.get(position).getGoodsCode());
        bundle.putBoolean("goods_action", false);
        bundle.putBoolean("is_status_refuse", false);
        // The adapter's context must be a RegisterDetailActivity, or this cast throws
        // ClassCastException. position must still index the adapter's goods list.
        PlatformTopbarActivity.startForResultWithArgs((RegisterDetailActivity) adapter.context, GoodsRefuseDetailFragment.class.getName(), "设置详情", bundle);
    }
}

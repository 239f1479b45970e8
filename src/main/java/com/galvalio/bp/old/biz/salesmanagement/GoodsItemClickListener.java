/*
 * Sends a tap on an enrolled-goods row to one of two detail screens. Both are opened through
 * PlatformTopbarActivity with the event id and the row's goods code. The adapter supplies
 * enrollStatus, cutOff, eventId, the list and a context that must be a RegisterDetailActivity, or
 * the cast throws ClassCastException.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.old.PlatformTopbarActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the setting of the adapter's row at position, which is fixed when the listener is
 * created.
 */
class GoodsItemClickListener implements View.OnClickListener {
    final GoodsDetailAdapter adapter;
    final int position;

    GoodsItemClickListener(GoodsDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Status 3 with cutOff false opens the read-only refusal detail. Every other case opens
        // the editable goods detail.
        if (adapter.enrollStatus == 3 && !adapter.cutOff) {
            Bundle bundle = new Bundle();
            bundle.putString("partake_event_id", adapter.eventId);
            // position indexes goodsList at the moment of the click, so it must still be in range.
            bundle.putString("partake_goods_code", adapter.goodsList.get(position).getGoodsCode());
            bundle.putBoolean("goods_action", false);
            bundle.putBoolean("is_status_refuse", true);
            PlatformTopbarActivity.startForResultWithArgs((RegisterDetailActivity) adapter.context, GoodsRefuseDetailFragment.class.getName(), "设置详情", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("partake_event_id", adapter.eventId);
            bundle.putString("partake_goods_code", adapter.goodsList.get(position).getGoodsCode());
            // In this branch, status 3 can only occur with cutOff true. Status 3 with cutOff true
            // therefore opens the editable screen marked as refused, and any other status opens it
            // unmarked.
            if (adapter.enrollStatus == 3) {
                bundle.putBoolean("partake_goods_is_refuse", true);
            } else {
                bundle.putBoolean("partake_goods_is_refuse", false);
            }
            PlatformTopbarActivity.startForResultWithArgs((RegisterDetailActivity) adapter.context, GoodsDetailFragment.class.getName(), "设置详情", bundle);
        }
    }
}

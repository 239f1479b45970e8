/*
 * Opens the order detail screen for one row of InstantOrderDetailAdapter. On click it writes that
 * row's goodsId and goodsName into the adapter's shared Bundle, overwriting values from earlier
 * clicks while other keys already there travel along. It then starts PlatformTopbarActivity
 * hosting OrderDetailFragment.
 */
package com.galvalio.bp.old.biz.transactionflowing.adapter;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.OrderDetailFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailClickListener implements View.OnClickListener {
    final InstantOrderDetailAdapter adapter;
    final int position;
    DetailClickListener(InstantOrderDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.args.putString("goodsId", adapter.items.get(position).goodsId);
        adapter.args.putString("goodsName", adapter.items.get(position).goodsName);
        PlatformTopbarActivity.startWithArgs(adapter.context, OrderDetailFragment.class.getName(), adapter.context.getString(R.string.instant_order_detail), adapter.args);
    }
}

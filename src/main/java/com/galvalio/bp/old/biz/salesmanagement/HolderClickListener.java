package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Forwards a row click with the position from holder.getAdapterPosition(), read at click time rather than at
 * creation. A null listener makes clicks do nothing.
 */
class HolderClickListener implements android.view.View.OnClickListener {
    final PromotionListAdapter.PromotionViewHolder holder;
    final OnRowClickListener listener;

    HolderClickListener(PromotionListAdapter.PromotionViewHolder holder, OnRowClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (listener != null) {
            listener.onItemClick(v, holder.getAdapterPosition());
        }
    }
}

/*
 * Reports a row click to NBSEventTrace, then forwards it with the holder's adapter position read
 * at click time, so shifted rows report their current index.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ItemClickListener implements View.OnClickListener{
	
	final GoodsListAdapter.GoodsViewHolder holder;
	final OnRowClickListener listener;
	
	ItemClickListener(GoodsListAdapter.GoodsViewHolder holder, OnRowClickListener listener){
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

/*
 * Tracks the quantity typed into one goods row, storing it on the owner's goods item at the row's
 * fixed position and warning when it exceeds that item's stock.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galvalio.bp.R;

class GoodsCountWatcher implements TextWatcher{
	
	final GoodsRefuseDetailFragment.StockRowHolder holder;
	final int position;
	GoodsListResponse.GoodsItem goods;
	final GoodsRefuseDetailFragment.GoodsRowBinder binder;
	
	GoodsCountWatcher(GoodsRefuseDetailFragment.GoodsRowBinder binder, int position, 
			GoodsRefuseDetailFragment.StockRowHolder holder){
		this.binder = binder;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		goods = binder.owner.goodsItems.get(position);
		// Empty text counts as zero; otherwise the text is parsed as an integer.
		if (TextUtils.isEmpty(editable.toString())) {
			goods.quantity = 0;
		} else {
			goods.quantity = Integer.parseInt(editable.toString());
		}
		
		// With stock 5, typing 7 shows the warning; INVISIBLE rather than GONE keeps the row's
		// layout space when it is hidden.
		if (goods.quantity > goods.stock) {
			holder.warningView.setVisibility(View.VISIBLE);
			holder.warningView.setText(binder.owner.getHostActivity().getResources().getString(R.string.instant_goods_understock_tips));
		} else {
			holder.warningView.setVisibility(View.INVISIBLE);
		}
		goods = binder.owner.goodsItems.get(position);					
		binder.owner.goodsItems.set(position, goods);
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		
	}

}

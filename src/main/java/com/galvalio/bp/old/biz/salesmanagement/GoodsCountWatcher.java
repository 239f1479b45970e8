package com.galvalio.bp.old.biz.salesmanagement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galvalio.bp.R;

/**
 * Stores the typed quantity into the item at a fixed position and warns when it exceeds stock.
 */
class GoodsCountWatcher implements TextWatcher{
	
	final GoodsRefuseDetailFragment.StockRowHolder holder;
	final int position;
	GoodsListResponse.GoodsItem goods;
	final GoodsRefuseDetailFragment.GoodsRowBinder outer;
	
	GoodsCountWatcher(GoodsRefuseDetailFragment.GoodsRowBinder outer, int position, 
			GoodsRefuseDetailFragment.StockRowHolder holder){
		this.outer = outer;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		goods = outer.owner.goodsItems.get(position);
		// Empty text means a quantity of 0.
		if (TextUtils.isEmpty(editable.toString())) {
			goods.quantity = 0;
		} else {
			// Throws NumberFormatException for text outside the int range.
			goods.quantity = Integer.parseInt(editable.toString());
		}
		
		if (goods.quantity > goods.stock) {
			holder.warningView.setVisibility(View.VISIBLE);
			holder.warningView.setText(outer.owner.getHostActivity().getResources().getString(R.string.instant_goods_understock_tips));
		} else {
			// INVISIBLE keeps the warning's space, so the row height does not change.
			holder.warningView.setVisibility(View.INVISIBLE);
		}
		goods = outer.owner.goodsItems.get(position);					
		outer.owner.goodsItems.set(position, goods);
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i2,
			int i3) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		
	}

}

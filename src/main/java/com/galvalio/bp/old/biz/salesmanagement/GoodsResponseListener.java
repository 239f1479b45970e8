/*
 * Handles a goods-list response: a non-null one goes to handleGoodsResponse, then the discount
 * field is refilled from it unless keepDiscountInput is set.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;

class GoodsResponseListener implements Response.Listener<GoodsListResponse>{
	
	final GoodsRefuseDetailFragment owner;
	
	GoodsResponseListener(GoodsRefuseDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(GoodsListResponse response) {
		if (response != null) {
			GoodsRefuseDetailFragment.handleGoodsResponse(owner, response);
			if (!owner.keepDiscountInput) {
				owner.discountEdit.setText(String.valueOf(response.discount));
			}
		}
		
	}

}

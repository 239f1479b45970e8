/*
 * Validates and applies the vendor discount typed into the owner fragment. onTextChanged
 * normalizes the text into the shared owner.discountInput, and afterTextChanged writes it into
 * owner.goodsResponse, refreshes each goods item's amount and marks the discount empty, valid or
 * invalid.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galvalio.bp.R;

class DiscountTextWatcher implements TextWatcher{
	
	final GoodsRefuseDetailFragment owner;
	
	DiscountTextWatcher(GoodsRefuseDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		if (TextUtils.isEmpty(owner.discountInput)) {
			owner.discountEmpty = true;
			owner.discountValid = false;
			owner.discountTip.setVisibility(View.VISIBLE);
			owner.discountTip.setText(owner.getHostActivity().getResources().getString(R.string.instant_please_input_vendor_discount_tips));
			owner.goodsResponse.discount = 0;
			owner.rowBinder.recalculate();
			
			owner.goodsItems = owner.goodsResponse.items;

		} else if((!TextUtils.isEmpty(owner.discountInput)) && (!owner.goodsItems.isEmpty())){

			for(int i=0; i < owner.goodsItems.size(); i++){
				GoodsListResponse.GoodsItem data = owner.goodsItems.get(i);
				// The discount is parsed as a double and stored on the shared response before each
				// item recomputes its amount through refreshAmount.
				owner.goodsResponse.discount = Double.parseDouble(owner.discountInput);
				data.refreshAmount();
				owner.goodsItems = owner.goodsResponse.items;
				owner.goodsItems.set(i, data);
			}
			// A total below zero leaves the discount non-empty but invalid, with the input tip
			// shown.
			if(owner.rowBinder.total() < 0){
				owner.discountTip.setVisibility(View.VISIBLE);
				owner.discountTip.setText(owner.getHostActivity().getResources().getString(R.string.instant_input_vendor_tips));
				owner.discountEmpty = false;
				owner.discountValid = false;
			}else{
				owner.discountTip.setVisibility(View.GONE);
				owner.discountEmpty = false;
				owner.discountValid = true;
			}
		}
		owner.goodsAdapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		if(!TextUtils.isEmpty(charSequence.toString())){
			owner.discountInput = charSequence.toString();
		}else{
			owner.discountInput = "";
		}
		// Keeps at most two decimals: for "12.345" the dot is at index 2 and 6-1-2=3 exceeds 2, so
		// the text is cut at index 5 to "12.34".
		if(charSequence.toString().contains(".") && (charSequence.length()-1-(charSequence.toString().indexOf("."))>2)){
			charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".")+3);
			owner.discountInput=charSequence.toString();
			owner.discountEdit.setText(owner.discountInput);
			owner.discountEdit.setSelection(owner.discountInput.length());
		}
		// A lone "." becomes "0." with the cursor after the dot.
		if(charSequence.toString().trim().substring(0).equals(".")){
			owner.discountInput="0"+charSequence;
			owner.discountEdit.setText(owner.discountInput);
			owner.discountEdit.setSelection(2);
		}
		// A leading zero may only be followed by a dot: "05" is cut back to "0", while "0.5"
		// passes.
		if(charSequence.toString().startsWith("0") && charSequence.toString().trim().length()>1){
			if(!charSequence.toString().substring(1, 2).equals(".")){
				owner.discountInput = charSequence.subSequence(0, 1).toString();
				owner.discountEdit.setText(owner.discountInput);
				owner.discountEdit.setSelection(1);
			}
		}
	}

}

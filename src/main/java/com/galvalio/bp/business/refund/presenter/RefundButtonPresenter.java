/*
 * Binds the refund button row while ignoring the model. The button is made visible and given a
 * RefundButtonClickListener, which forwards taps to the callback set through setClickListener.
 */
package com.galvalio.bp.business.refund.presenter;

import android.view.View;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.refund.view.RefundButtonView;

public class RefundButtonPresenter extends ItemController<RefundButtonView, Object> {

	/**
	 * Package-private so RefundButtonClickListener can read it on each click.
	 */
	ButtonClickCallback clickListener;

	public interface ButtonClickCallback {
		public void onClick(View v);
	}

	public void setClickListener(ButtonClickCallback listener) {
		this.clickListener = listener;
	}

	@Override
	public void bind(RefundButtonView view, Object model) {
		if (view != null) {
			view.getButton().setVisibility(View.VISIBLE);
			view.getButton().setOnClickListener(new RefundButtonClickListener(this));
		}
	}
}

/*
 * Sends a button presenter's click back to the adapter. It reads the adapter's clickListener at
 * click time, so a listener set later still gets the click, and a null one drops it.
 */
package com.galvalio.bp.business.refund.adapter;

import android.view.View;

import com.galvalio.bp.business.refund.presenter.RefundButtonPresenter;

class RefundListClickForwarder implements RefundButtonPresenter.ButtonClickCallback {
	final RefundListAdapter listAdapter; 
	
	RefundListClickForwarder(RefundListAdapter adapter) {
		this.listAdapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		if (listAdapter.clickListener != null) {
			listAdapter.clickListener.onClick(v);
		}
	}

}

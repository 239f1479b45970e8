package com.galvalio.bp.old.biz.transactionflowing.detail;

import com.android.volley.Response;
import com.galvalio.bp.old.biz.transactionflowing.model.CouponListResponse;

class CouponResponseListener implements Response.Listener<CouponListResponse> {
    final CouponListFragment fragment;

    CouponResponseListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }
    

	/**
	 * Page 1 replaces the list and later pages append. With a null response or isAdded() false, nothing
	 * changes and the refresh spinner keeps running.
	 */
	@Override
	public void onResponse(CouponListResponse response) {
		if (response != null && fragment.isAdded()) {
			if (fragment.page == 1) {
				fragment.showCoupons(response, false);
			} else {
				fragment.showCoupons(response, true);
			}
			fragment.listView.onLoadComplete();
			fragment.stopRefreshing();
			fragment.setContentShown(true);
		}
	}
}

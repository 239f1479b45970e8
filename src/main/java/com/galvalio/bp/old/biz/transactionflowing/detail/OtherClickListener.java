/*
 * Opens the month picker when the "other" button is clicked, passing zero year and month so no
 * earlier choice is preset.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OtherClickListener implements View.OnClickListener {
	final CouponListFragment fragment;

	OtherClickListener(CouponListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.showMonthPicker(0, 0);
	}
}

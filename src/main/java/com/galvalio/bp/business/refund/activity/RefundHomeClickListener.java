/*
 * Handles taps on the refund home title bar's right text: it reports the click to NBSEventTrace,
 * then opens BillRecordActivity from the clicked view's context with the flag true.
 */
package com.galvalio.bp.business.refund.activity;

import android.view.View;

import com.galvalio.bp.business.bill.activity.BillRecordActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefundHomeClickListener implements android.view.View.OnClickListener {
	final RefundHomeActivity activity;
	
	RefundHomeClickListener(RefundHomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        BillRecordActivity.start(v.getContext(), true); 
	}

}

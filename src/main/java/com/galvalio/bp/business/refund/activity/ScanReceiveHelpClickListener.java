/*
 * Handles taps on the scan screen's help text: it reports the click to NBSEventTrace, then opens
 * an H5Activity on the URL from H5Urls.Cashier_Scan_Help, using the clicked view's context.
 */
package com.galvalio.bp.business.refund.activity;

import android.view.View;

import com.galvalio.bp.h5.H5Activity;
import com.galvalio.bp.h5.H5Urls;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScanReceiveHelpClickListener implements View.OnClickListener {
	final ScanReceiveActivity activity;
	
	ScanReceiveHelpClickListener(ScanReceiveActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		H5Activity.start(v.getContext(), H5Urls.Cashier_Scan_Help.getUrl());
	}

}

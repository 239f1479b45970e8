/*
 * Handles taps on the refund button: it reports the click to NBSEventTrace, then forwards it to
 * the presenter's callback, which is read at click time and skipped when null.
 */
package com.galvalio.bp.business.refund.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RefundButtonClickListener implements View.OnClickListener {
	final RefundButtonPresenter presenter;
	
	RefundButtonClickListener(RefundButtonPresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (presenter.clickListener != null) {
			presenter.clickListener.onClick(v);
		}
	}

}

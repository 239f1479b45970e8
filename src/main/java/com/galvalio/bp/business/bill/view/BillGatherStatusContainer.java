/*
 * Layout that shows the progress of a collection. Its child views are looked up once after
 * inflation. setPaid swaps the progress bar for the status icon, and callers fill in the status
 * and amount text through the getters.
 */
package com.galvalio.bp.business.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvalio.bp.R;

public class BillGatherStatusContainer extends LinearLayout {
	private ProgressBar progressBar;
	private ImageView statusIcon;
	private TextView tvStatus;
	private TextView tvMoney;

	public BillGatherStatusContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BillGatherStatusContainer(Context context) {
		super(context);
	}

	public TextView getTvMoney() {
		return tvMoney;
	}

	public TextView getTvStatus() {
		return tvStatus;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// These fields stay null until this runs, so setPaid and the getters depend on inflation
		// having finished and on the layout containing these ids.
		progressBar = (ProgressBar) findViewById(R.id.bill_gather_progress_bar);
		statusIcon = (ImageView) findViewById(R.id.bill_gather_status_icon);
		tvStatus = (TextView) findViewById(R.id.bill_gather_status);
		tvMoney = (TextView) findViewById(R.id.bill_gather_status_money);
	}

	/**
	 * Exactly one of the two views is visible: true shows the icon, and false shows the progress
	 * bar.
	 */
	public void setPaid(boolean paid) {
		progressBar.setVisibility(paid ? View.GONE : View.VISIBLE);
		statusIcon.setVisibility(paid ? View.VISIBLE : View.GONE);
	}
}

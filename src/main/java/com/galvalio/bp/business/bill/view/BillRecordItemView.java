/*
 * One row of the collection record list, inflated from item_bill_record. It binds the amount,
 * status, record number, cashier, date and arrow views after inflation and exposes them to the
 * code that fills the row.
 */
package com.galvalio.bp.business.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

public class BillRecordItemView extends RelativeLayout {
	private TextView payMoney;
	private TextView payStatus;
	private TextView recordNo;
	private TextView cashier;
	private TextView date;
	private ImageView next;

	/**
	 * The inflated view is cast to this class, so the root of item_bill_record must be a
	 * BillRecordItemView.
	 */
	public static BillRecordItemView inflate(ViewGroup parent) {
		return (BillRecordItemView) ViewInflater.inflate(parent, R.layout.item_bill_record);
	}

	/**
	 * Each constructor only passes its arguments through, because view lookup happens in
	 * onFinishInflate.
	 */
	public BillRecordItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BillRecordItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BillRecordItemView(Context context) {
		super(context);
	}

	public TextView getCashier() {
		return cashier;
	}

	public TextView getDate() {
		return date;
	}

	public ImageView getNext() {
		return next;
	}

	public TextView getPayMoney() {
		return payMoney;
	}

	public TextView getPayStatus() {
		return payStatus;
	}

	public TextView getRecordNo() {
		return recordNo;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		payMoney = (TextView) findViewById(R.id.pay_money_text);
		payStatus = (TextView) findViewById(R.id.pay_status_text);
		// The ids detail_no, detail_user and detail_date back the record number, cashier and date
		// getters.
		recordNo = (TextView) findViewById(R.id.detail_no);
		cashier = (TextView) findViewById(R.id.detail_user);
		date = (TextView) findViewById(R.id.detail_date);
		next = (ImageView) findViewById(R.id.iv_icon_next);
	}
}

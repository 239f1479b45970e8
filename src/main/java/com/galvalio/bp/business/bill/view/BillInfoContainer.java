/*
 * Receipt information panel built from bill_info_container. onFinishInflate resolves four
 * LeftAndRightItem rows for amounts and status, plus five plain text views, by id, and callers
 * fill them through the getters.
 */
package com.galvalio.bp.business.bill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.mirero.base.util.ViewInflater;

public class BillInfoContainer extends LinearLayout {
	private LeftAndRightItem itemOrder;
	private LeftAndRightItem itemDiscount;
	private LeftAndRightItem itemActual;
	private LeftAndRightItem itemStatus;

	private TextView tvMerchant;
	private TextView tvCreateTime;
	private TextView tvCashier;
	private TextView tvOrderNumber;
	private TextView tvPayType;

	/**
	 * ViewInflater's result is cast to this class, so the root of the layout must be a
	 * BillInfoContainer or the cast throws ClassCastException.
	 */
	public static BillInfoContainer inflate(ViewGroup parent) {
		return (BillInfoContainer) ViewInflater.inflate(parent, R.layout.bill_info_container);
	}

	public BillInfoContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BillInfoContainer(Context context) {
		super(context);
	}

	public LeftAndRightItem getItemActual() {
		return itemActual;
	}

	public LeftAndRightItem getItemDiscount() {
		return itemDiscount;
	}

	public LeftAndRightItem getItemOrder() {
		return itemOrder;
	}

	public LeftAndRightItem getItemStatus() {
		return itemStatus;
	}

	public TextView getTvCashier() {
		return tvCashier;
	}

	public TextView getTvCreateTime() {
		return tvCreateTime;
	}

	/**
	 * Returns the merchant number view; note the capital C in the getter's name.
	 */
	public TextView getTvMerChant() {
		return tvMerchant;
	}

	public TextView getTvOrderNumber() {
		return tvOrderNumber;
	}

	public TextView getTvPayType() {
		return tvPayType;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Child views finish inflating before their parent does, so each LeftAndRightItem has
		// already bound its own two text views by the time it is fetched here.
		itemOrder = (LeftAndRightItem) findViewById(R.id.bill_item_money_order);
		itemDiscount = (LeftAndRightItem) findViewById(R.id.bill_item_money_discount);
		itemActual = (LeftAndRightItem) findViewById(R.id.bill_item_money_actual);
		itemStatus = (LeftAndRightItem) findViewById(R.id.bill_item_money_status);

		// Plain text fields; their getters return null until this method has run.
		tvMerchant = (TextView) findViewById(R.id.bill_tv_merchant_number);
		tvCreateTime = (TextView) findViewById(R.id.bill_tv_create_time);
		tvCashier = (TextView) findViewById(R.id.bill_tv_cashier);
		tvOrderNumber = (TextView) findViewById(R.id.bill_tv_order_number);
		tvPayType = (TextView) findViewById(R.id.bill_tv_pay_type);
	}
}

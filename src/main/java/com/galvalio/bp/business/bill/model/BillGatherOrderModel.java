/*
 * Order fields shared by the pay, poll and detail responses, all kept as the strings received. The
 * setters let callers overwrite a few of the displayed values.
 */
package com.galvalio.bp.business.bill.model;

import java.io.Serializable;

public class BillGatherOrderModel implements Serializable {

	private String createTime;
	/**
	 * Amounts stay as strings here, and this class never parses them.
	 */
	private String orderAmt;
	private String orderNo;
	private String discountAmt;
	private String merNo; // 商户订单号
	private String realPayAmt;
	private String displayStatus; // 用户付款后显示的文本
	private String payType; // 支付方式
	/**
	 * billStatus is only exposed through its getter; isPaid looks solely at payStatus.
	 */
	private String billStatus;
	private String payStatus;
	private String msg;

	private String cashierName; // 收银人员姓名
	private String cashierMobile; // 收银人员电话

	public String getCreateTime() {
		return createTime;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getDiscountAmt() {
		return discountAmt;
	}

	public void setRealPayAmt(String realPayAmt) {
		this.realPayAmt = realPayAmt;
	}

	public String getMerNo() {
		return merNo;
	}

	public void setDiscountAmt(String discountAmt) {
		this.discountAmt = discountAmt;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setDisplayStatus(String displayStatus) {
		this.displayStatus = displayStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	/**
	 * Paid only when payStatus parses to exactly 1002. A null or non-numeric status counts as
	 * unpaid instead of throwing, e.g. "1002" is paid while "1003" or "" is not.
	 */
	public boolean isPaid() {
		boolean paid = false;
		try {
			int payS = Integer.parseInt(payStatus);
			paid = (payS == 1002);
		} catch (Exception e) {

		}
		return paid;
	}

	public String getPayType() {
		return payType;
	}

	public String getRealPayAmt() {
		return realPayAmt;
	}

	public String getBillStatus() {
		return billStatus;
	}

	public String getDisplayStatus() {
		return displayStatus;
	}

	public String getCashierName() {
		return cashierName;
	}
	public String getCashierMobile() {
		return cashierMobile;
	}

	public String getPayStatus() {
		return payStatus;
	}
	public String getMsg() {
		return msg;
	}
}

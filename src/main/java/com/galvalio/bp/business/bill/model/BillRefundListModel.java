/*
 * One refund entry in the receipt detail's refund list. It is read-only, and every value stays the
 * string received.
 */
package com.galvalio.bp.business.bill.model;

import java.io.Serializable;

public class BillRefundListModel implements Serializable {
	
	private String refundNo; // 退款单号
	private String refundStatus; // 退款状态
	private String displayStatus; // 显示的退款状态
	private String refundAmt; // 退款金额
	private String refundTime; // 退款时间
	private String refundReason; // 退款原因
	private String cashierName; // 收银人员姓名
	private String cashierMobile; // 收银人员电话

	public String getRefundNo() {
		return refundNo;
	}

	/**
	 * Display text for the refund status, as distinct from the raw refundStatus code.
	 */
	public String getDisplayStatus() {
		return displayStatus;
	}

	/**
	 * The amount text is returned unparsed.
	 */
	public String getRefundAmt() {
		return refundAmt;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public String getRefundTime() {
		return refundTime;
	}

	public String getCashierName() {
		return cashierName;
	}
	public String getCashierMobile() {
		return cashierMobile;
	}
}

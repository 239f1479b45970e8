/*
 * Response body for each poll call, with paid and failed checks on data.payStatus plus access to
 * the order info.
 */
package com.galvalio.bp.business.bill.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class BillGatherPollModel extends BaseHttpModel {

	private Data data;
	
	public class Data implements Serializable {
		private BillGatherOrderModel orderInfo;
		/**
		 * Status read by isPaid and isPayFailed, kept separate from orderInfo's own payStatus.
		 */
		private String payStatus;
	}
	
	/**
	 * Paid means 1002 and failed means 1003. Any other value, or a missing or non-numeric one,
	 * makes both methods return false, which leaves the outcome undecided.
	 */
	public boolean isPaid() {
		boolean paid = false;
		if (data != null) {
			try {
				int payStatus = Integer.parseInt(data.payStatus);
				paid = (payStatus == 1002);
			} catch (Exception e) {
				
			}
		}
		return paid;
	}
	
	public boolean isPayFailed() {
		boolean paid = false;
		if (data != null) {
			try {
				int payStatus = Integer.parseInt(data.payStatus);
				paid = (payStatus == 1003);
			} catch (Exception e) {
			}
		}
		return paid;
	}
	
	/**
	 * The message comes from the nested order, not from data, and is null if either one is
	 * missing.
	 */
	public String getMsg() {
		String status = null;
		if (data != null && data.orderInfo != null) {
			status = data.orderInfo.getMsg();
		}
		return status;
	}
	
	public BillGatherOrderModel getOrderInfo() {
	    if (data == null) {
	        return null;
	    } else {
	        return data.orderInfo;
	    }
	}
}

/*
 * Response body for the pay call. The polling settings tell the caller how many times, and how
 * often, to poll, and orderInfo carries the order that was created.
 */
package com.galvalio.bp.business.bill.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;

public class BillGatherModel extends BaseHttpModel {

	private Data data;
	
	/**
	 * Returns 0 when data or polling is missing or times is not an integer. For example, "3" gives
	 * 3, while "3s" or null gives 0. getPollingInterval applies the same rule.
	 */
	public int getPollingTimes() {
		int polling = 0;
		if (data != null && data.polling != null) {
			try {
				polling = Integer.parseInt(data.polling.times);
			} catch (Exception e) {
				
			}
		}
		return polling;
	}
	
	public int getPollingInterval() {
		int interval = 0;
		if (data != null && data.polling != null) {
			try {
				interval = Integer.parseInt(data.polling.interval);
			} catch (Exception e) {
				
			}
		}
		return interval;
	}
	
	/**
	 * Returns an empty string when there is no order, but null when the order exists without a
	 * merNo.
	 */
	public String getMerNo() {
	    String number = "";
	    if (data != null && data.orderInfo != null) {
	        number = data.orderInfo.getMerNo();
	    }
	    return number;
	}
	
	public BillGatherOrderModel getOrderInfo() {
	    if (data == null) {
	        return null;
	    } else {
	        return data.orderInfo;
	    }
	}
	
	public class Poll implements Serializable {
		private String interval;
		private String times;

	}

	public class Data implements Serializable {
		private Poll polling;
		private BillGatherOrderModel orderInfo;

	}


}

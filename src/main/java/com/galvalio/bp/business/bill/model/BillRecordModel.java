/*
 * Response body for one page of collection records. data holds the total count, the page number
 * and the list of items on that page.
 */
package com.galvalio.bp.business.bill.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BillRecordModel extends BaseHttpModel {

	private BillDataModel data;

	public BillDataModel getData() {
		return data;
	}

	public class BillDataModel implements Serializable {

		private int totalCount;
		private int page;
		private ArrayList<BillItemModel> list;

		public int getTotalCount() {
			return totalCount;
		}

		/**
		 * The field has no default, so this returns null unless the parser filled it.
		 */
		public ArrayList<BillItemModel> getList() {
			return list;
		}
	}

	/**
	 * One row of the record list. Only merNo, amount, create time, cashier and display status have
	 * getters; the other fields are parsed but not exposed.
	 */
	public class BillItemModel implements Serializable {

		private String merNo;
		private String orderAmt;
		private String createTime;
		private String payType; // 支付方式
		private String displayStatus; // 订单状态
		private String billStatus;
		private String cashierName; // 收银员姓名

		public String getMerNo() {
			return merNo;
		}

		public String getOrderAmt() {
			return orderAmt;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getCashierName() {
			return cashierName;
		}

		public String getDisplayStatus() {
			return displayStatus;
		}
	}
}

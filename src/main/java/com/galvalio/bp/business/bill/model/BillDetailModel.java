/*
 * Response body for the receipt detail call. data wraps the order detail and its refund list, and
 * the getters return the parsed fields as they are, with no null checks.
 */
package com.galvalio.bp.business.bill.model;

import com.galvalio.bp.base.mvc.BaseHttpModel;

import java.io.Serializable;
import java.util.List;

public class BillDetailModel extends BaseHttpModel {

	private BillOrderDataModel data;

	public BillOrderDataModel getData() {
		return data;
	}

	public class BillOrderDataModel implements Serializable {

		private BillGatherOrderModel orderDetail;
		private List<BillRefundListModel> refundList;

		public BillGatherOrderModel getOrderDetail() {
			return orderDetail;
		}

		public List<BillRefundListModel> getRefundList() {
			return refundList;
		}
	}
}

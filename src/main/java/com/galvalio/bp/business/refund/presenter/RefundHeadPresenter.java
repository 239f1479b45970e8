/*
 * Fills a refund header row from a BillRefundListModel: amount, display status, refund number,
 * time, cashier and reason. If either view or model is null, nothing is bound, so a reused row
 * keeps its old text.
 */
package com.galvalio.bp.business.refund.presenter;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.model.BillRefundListModel;
import com.galvalio.bp.business.refund.view.RefundHeadItemView;
import com.mirero.base.util.ResourceUtils;

public class RefundHeadPresenter extends
		ItemController<RefundHeadItemView, BillRefundListModel> {

	@Override
	public void bind(RefundHeadItemView view, BillRefundListModel model) {
		if (model != null && view != null) {
			// Amount and cashier are formatted through string resources; the cashier string takes
			// the name and then the mobile as its two arguments.
			view.getPayMoney().setText(ResourceUtils.getString(R.string.money, model.getRefundAmt()));
			view.getPayStatus().setText(model.getDisplayStatus());
			view.getRecordNo().setText(model.getRefundNo());
			view.getDate().setText(model.getRefundTime());
			view.getCashier().setText(ResourceUtils.getString(R.string.bill_gather_head_info_cashier, model.getCashierName(), model.getCashierMobile()));
			view.getReason().setText(model.getRefundReason());
		}
	}

}

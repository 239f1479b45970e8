/*
 * Binds the refund list's info row from a gather order set beforehand, not from the row's model.
 * setGatherOrder also applies cashier_text_color to the status text. bind ignores its model and
 * binds nothing until a non-null order is set.
 */
package com.galvalio.bp.business.refund.presenter;

import com.galvalio.bp.R;
import com.galvalio.bp.business.bill.binder.BillInfoBinder;
import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.galvalio.bp.business.bill.view.BillInfoContainer;
import com.mirero.base.app.AppContext;

public class RefundInfoPresenter extends BillInfoBinder {

	private BillGatherOrderModel gatherOrder;

	public void setGatherOrder(BillGatherOrderModel order) {
		this.gatherOrder = order;
		setStatusTextColor(AppContext.getContext().getResources()
				.getColor(R.color.cashier_text_color));
	}

	@Override
	public void bind(BillInfoContainer view, Object model) {
		if (gatherOrder != null)
			super.bindInfo(view, gatherOrder);
	}

}

/*
 * Bill record list adapter that creates a RefundDetailPresenter for every view type; that
 * presenter's openDetail launches RefundDetailActivity with the row's merNo.
 */
package com.galvalio.bp.business.refund.adapter;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.adapter.BaseBillRecordAdapter;
import com.galvalio.bp.business.refund.presenter.RefundDetailPresenter;

public class RefundBillListAdapter extends BaseBillRecordAdapter {

	@Override
	protected ItemController createController(int viewType) {
		return new RefundDetailPresenter();
	}

}

/*
 * List adapter for the cashier application records: it gives the base ListItemAdapter row views
 * inflated by CashierApplyRecordItemView and a new CashierApplyRecordItemPresenter for each
 * controller requested. viewType is ignored, so every row gets the same kind of view and
 * presenter.
 */
package com.galvalio.bp.business.cashier.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.cashier.model.CashierApplyRecordModel;
import com.galvalio.bp.business.cashier.presenter.CashierApplyRecordItemPresenter;
import com.galvalio.bp.business.cashier.view.CashierApplyRecordItemView;

/**
 * 收银员申请记录列表Adapter
 * @ClassName CashierApplyRecordAdapter
 */
public class CashierApplyRecordAdapter extends ListItemAdapter<CashierApplyRecordModel.ListInfo> {

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return CashierApplyRecordItemView.inflate(parent);
    }

    @Override
    protected ItemController createController(int viewType) {
        return new CashierApplyRecordItemPresenter();
    }
}

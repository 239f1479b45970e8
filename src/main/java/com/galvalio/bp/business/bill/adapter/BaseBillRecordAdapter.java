/*
 * Base list adapter for BillItemModel rows. Every row view is inflated as BillRecordItemView
 * whatever the view type, while subclasses supply the ItemController that binds rows through
 * createController.
 */
package com.galvalio.bp.business.bill.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.bill.model.BillRecordModel;
import com.galvalio.bp.business.bill.view.BillRecordItemView;

public abstract class BaseBillRecordAdapter extends ListItemAdapter<BillRecordModel.BillItemModel> {
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        return BillRecordItemView.inflate(parent);
    }

}

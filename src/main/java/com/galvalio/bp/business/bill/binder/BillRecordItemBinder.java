/*
 * Fills one bill record row with amount, status, merchant number, cashier and date. It then
 * attaches a click listener that calls the subclass's openDetail with the row's merchant number.
 */
package com.galvalio.bp.business.bill.binder;

import android.content.Context;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.model.BillRecordModel;
import com.galvalio.bp.business.bill.view.BillRecordItemView;
import com.mirero.base.util.ResourceUtils;

/**
 * 绑定一个账单记录的Binder
 */
public abstract class BillRecordItemBinder extends ItemController<BillRecordItemView, BillRecordModel.BillItemModel> {

    @Override
    public void bind(BillRecordItemView container, BillRecordModel.BillItemModel data) {
        if (data == null || container == null) {
            return;
        }
        container.getPayMoney().setText(ResourceUtils.getString(R.string.money, data.getOrderAmt()));
        container.getPayStatus().setText(data.getDisplayStatus());
        container.getRecordNo().setText(data.getMerNo());
        container.getCashier().setText(data.getCashierName());
        container.getDate().setText(data.getCreateTime());
        // A new listener is set on every bind, so a reused row view opens the record it currently
        // shows.
        container.setOnClickListener(new BillRecordClickListener(this, data));
    }

    protected abstract void openDetail(Context context, String merNo);
}

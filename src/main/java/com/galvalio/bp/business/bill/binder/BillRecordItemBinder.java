package com.galvalio.bp.business.bill.binder;

import android.content.Context;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.bill.model.BillRecordModel;
import com.galvalio.bp.business.bill.view.BillRecordItemView;
import com.mirero.base.utils.ResUtils;

/**
 * 绑定一个账单记录的Binder
 */
public abstract class BillRecordItemBinder extends ItemController<BillRecordItemView, BillRecordModel.BillItemModel> {

    /**
     * Fills one record row and attaches a listener holding this row's data, which replaces the
     * listener from any earlier bind.
     */
    @Override
    public void bind(BillRecordItemView container, BillRecordModel.BillItemModel data) {
        if (data == null || container == null) {
            return;
        }
        container.getPayMoney().setText(ResUtils.getString(R.string.money, data.getMoney()));
        container.getPayStatus().setText(data.getStatus());
        container.getRecordNo().setText(data.getRecordNo());
        container.getCashier().setText(data.getCashier());
        container.getDate().setText(data.getDate());
        container.setOnClickListener(new BillRecordClickListener(this, data));
    }

    /**
     * BillRecordClickListener calls this only with a non-empty record number.
     */
    protected abstract void openDetail(Context context, String record);
}

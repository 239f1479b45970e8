/*
 * Copies one adjustment entry's settlement number, adjustment number, amount and remark into the
 * four matching text views of its list row.
 */
package com.galvalio.bp.business.check.controller;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.check.model.AdjustOrdersModel;
import com.galvalio.bp.business.check.view.AdjustOrdersItemView;

/**
 * Description   调账单列表
 */
public class AdjustOrdersItemBinder extends ItemController<AdjustOrdersItemView, AdjustOrdersModel.AdjustItemModel>{
    @Override
    public void bind(AdjustOrdersItemView view, AdjustOrdersModel.AdjustItemModel model) {
        // A null view or null model skips binding entirely, so the row keeps whatever text it
        // already had instead of throwing.
        if(view != null && model != null) {
            view.settleNo.setText(model.settleNo);
            view.adjustNo.setText(model.adjustNo);
            view.amount.setText(model.adjustAmt);
            view.explain.setText(model.adjustRemark);
        }
    }
}

/*
 * Fills one apply-record list item by copying the record's status, message and time into the
 * title, content and date text views.
 */
package com.galvalio.bp.business.cashier.presenter;

import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.cashier.model.CashierApplyRecordModel;
import com.galvalio.bp.business.cashier.view.CashierApplyRecordItemView;

public class CashierApplyRecordItemPresenter extends ItemController<CashierApplyRecordItemView,CashierApplyRecordModel.ListInfo>{

    @Override
    public void bind(CashierApplyRecordItemView view, CashierApplyRecordModel.ListInfo model) {
        // A null view or model leaves the item's previous text untouched.
        if(view != null && model != null) {
            view.getTitle().setText(model.getStatus());
            view.getContent().setText(model.getMsg());
            view.getDate().setText(model.getTime());
        }
    }
}

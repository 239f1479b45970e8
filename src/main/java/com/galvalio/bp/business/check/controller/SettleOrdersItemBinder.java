/*
 * Binds one settlement order row: number, cycle, bill count, each amount and a yes/no validity
 * label. It tags the row container with the settlement number and appeal status. The constructor
 * stores a reconciliation number and query time supplied by the caller.
 */
package com.galvalio.bp.business.check.controller;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.check.model.SettleOrdersModel;
import com.galvalio.bp.business.check.view.SettleOrdersItemView;
import com.mirero.base.util.ResourceUtils;

/**
 * Description   结算单列表
 */
public class SettleOrdersItemBinder extends ItemController<SettleOrdersItemView, SettleOrdersModel.SettleItemModel>{

    private String reNo;
    private String queryTime;

    public SettleOrdersItemBinder(String reNo, String queryTime) {

        this.reNo = reNo;
        this.queryTime = queryTime;
    }

    @Override
    public void bind(SettleOrdersItemView view, SettleOrdersModel.SettleItemModel model) {

        if(view != null && model != null) {
            view.ordersNo.setText(model.settleNo);
            view.cycle.setText(model.settleCycle);
            view.count.setText(model.billNum);
            view.pay.setText(model.payAmt);
            view.refund.setText(model.refundAmt);
            view.plat.setText(model.operatorCutAmt);
            view.third.setText(model.thirdCutAmt);
            view.commission.setText(model.fee);
            view.amount.setText(model.settleAmt);
            // Only isvalid == 1 gives the "yes" string; 0 or any other value, for example 2, shows
            // the "no" string.
            view.isValid.setText(ResourceUtils.getString(model.isvalid == 1 ? R.string.financial_settle_isvalid_yes : R.string.financial_settle_isvalid_no));

            // Two keyed tags on the container carry the settlement number and appeal status, so
            // code holding the container view can read both for this row.
            view.container.setTag(R.id.tag_key_settle, model.settleNo);
            view.container.setTag(R.id.tag_key_settle_status, model.appealStatus);
        }
    }
}

/*
 * Fills one settlement row from a FinancialModel.Item. The order number and settlement subject go
 * into formatted string resources, and the count and amounts are set as raw text. The
 * reconciliation number is also stored on the row's container as a tag.
 */
package com.galvalio.bp.business.check.controller;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.check.model.FinancialModel;
import com.galvalio.bp.business.check.view.FinancialItemView;
import com.mirero.base.app.AppContext;

/**
 * Description   结算单列表
 */
public class FinancialItemBinder extends ItemController<FinancialItemView, FinancialModel.Item>{
    @Override
    public void bind(FinancialItemView view, FinancialModel.Item item) {

        // The order number is wrapped in the financial_order_no format resource, so the label text
        // around the number comes from resources and not from the model.
        view.getSettleNo().setText(AppContext.getContext().getString(R.string.financial_order_no, item.getReNo()));
        view.getSettleSubject().setText(AppContext.getContext().getString(R.string.financial_settle_sub, item.getSettleBody()));
        view.getSettleCount().setText(item.getReleaseNum());
        view.getSettleAmount().setText(item.getReleaseAmt());
        view.getAdjustAmount().setText(item.getTransferAmt());

        // The container's tag holds the same reconciliation number shown in the header, so code
        // that holds only the container view can find out which entry it belongs to.
        view.getContainer().setTag(item.getReNo());
    }
}

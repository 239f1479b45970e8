/*
 * Binds one settlement detail line to its row. It shows a refund label for refund orders and
 * copies the pay, refund, platform cut, third-party cut, fee and settled amounts as text.
 */
package com.galvalio.bp.business.check.controller;

import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.check.model.SettleDetailModel;
import com.galvalio.bp.business.check.view.SettleDetailItemView;
import com.mirero.base.util.ResourceUtils;

/**
 * Description   结算单明细列表
 */
public class SettleDetailItemBinder extends ItemController<SettleDetailItemView, SettleDetailModel.SettleDetailItemModel>{
    @Override
    public void bind(SettleDetailItemView view, SettleDetailModel.SettleDetailItemModel model) {

        if(view != null && model != null) {

            // 设置"退款"标签
            if("2".equals(model.orderType)) {
                // Only orderType "2" shows the refund label. Calling equals on the literal sends a
                // null orderType to the hidden branch.
                view.refundTitle.setVisibility(View.VISIBLE);
            }else {
                // The label is hidden explicitly here and not left as it was, so a row once shown
                // as a refund does not keep the label for a non-refund model.
                view.refundTitle.setVisibility(View.GONE);
            }

            // The order number is inserted into the financial_settle_no format resource rather
            // than shown bare.
            view.detailNo.setText(ResourceUtils.getString(R.string.financial_settle_no, model.orderNo));
            view.payAmount.setText(model.payAmt);
            view.refundAmount.setText(model.refundAmt);
            view.platformAmount.setText(model.operatorCutAmt);
            view.thirdPartyAmount.setText(model.thirdCutAmt);
            view.commissionAmount.setText(model.fee);
            view.amount.setText(model.settleMoney);
        }
    }
}

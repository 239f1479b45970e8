/*
 * Binds one appeal entry to its row: reason, status text, formatted appeal time, settlement number
 * label and evidence image. The settlement and reconciliation numbers are also stored as keyed
 * tags on the settlement-number view.
 */
package com.galvalio.bp.business.check.controller;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.check.model.MyAppealModel;
import com.galvalio.bp.business.check.view.MyAppealItemView;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.util.TimeUtils;

/**
 * Description   我的申诉的列表的ItemBinder
 */
public class MyAppealItemBinder extends ItemController<MyAppealItemView, MyAppealModel.AppealItemModel>{
    @Override
    public void bind(MyAppealItemView view, MyAppealModel.AppealItemModel model) {

        if(view != null && model != null ) {
            view.getAppealReason().setText(model.appealReason);
            view.getAppealStatus().setText(model.getStatusText());
            // The raw appealTime value goes through TimeUtils.format, so the row shows formatted
            // text rather than the stored value.
            view.getAppealTime().setText(TimeUtils.format(model.appealTime));
            view.getSettlementNo().setText(ResourceUtils.getString(R.string.appeal_settlement_number, model.settleNo));

            // Evidence binding is handed to the view, which gets both the image URL and its name.
            view.bindEvidence(model.imgUrl, model.imgName);

            // The two numbers use separate tag keys on the same view, so each can be read back
            // without overwriting the other.
            view.getSettlementNo().setTag(R.id.tag_key_settle, model.settleNo);
            view.getSettlementNo().setTag(R.id.tag_key_re, model.reconciliationNo);
        }
    }
}

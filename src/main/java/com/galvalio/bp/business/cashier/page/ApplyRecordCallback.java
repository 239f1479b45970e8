/*
 * Handles the reply to the apply-record query sent by ApplyRecordFragment, reading that fragment's
 * rootView and adapter through the owner reference. A successful reply either fills the adapter
 * with the record list or shows the empty-data tip. A server error or a network failure shows a
 * toast.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierApplyRecordModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.utils.ToastUtils;

import java.util.List;

class ApplyRecordCallback extends ApiCallback<CashierApplyRecordModel> {

    final ApplyRecordFragment owner;

    ApplyRecordCallback(ApplyRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CashierApplyRecordModel model) {
        // Dismissed before the owner.isAdded() check, so the loading tip is cleared even when that check
        // ends the method early.
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);

        if(!owner.isAdded()) {
            return;
        }

        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            List<CashierApplyRecordModel.ListInfo> recordsList = model.getList();
            // A null or empty list shows the empty-data tip and leaves the adapter's current items
            // as they are.
            if (CollectionUtils.isEmpty(recordsList)) {
                Tips.show(owner.rootView, TipsType.Empty_No_Data);
            } else {
                owner.adapter.setItems(recordsList);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(R.string.error_message_network);
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);
    }
}

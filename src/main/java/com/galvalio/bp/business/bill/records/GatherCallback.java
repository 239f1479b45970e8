/*
 * Handles the pay request reply. On success it stores the poll settings and order and starts
 * polling, on a rejected payment it shows the error message, and on request failure it shows the
 * result dialog.
 */
package com.galvalio.bp.business.bill.records;

import com.galvalio.bp.business.bill.model.BillGatherModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.old.stats.FmsAgent;

/**
 * 仅在类中使用
 */
class GatherCallback extends ApiCallback<BillGatherModel> {

    final BillGatherResultFragment fragment;

    GatherCallback(BillGatherResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BillGatherModel model) {
        if (fragment.getContext() != null) {
            FmsAgent.onEvent(fragment.getContext(), "FB_SCANRECIRESULT");
        }
        // The loading tip is dismissed before the isAdded check, so it goes even if the fragment
        // was detached.
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        if (!fragment.isAdded()) {
            return;
        }
        if (!model.isSuccess()) {
            // No polling starts in this branch, so the page stays on the message.
            fragment.showInfoTip(model.getErrorMessage());
        } else {
            // The poll settings and merNo must be set before schedulePoll, which reads them.
            fragment.maxPollCount = model.getPollingTimes();
            fragment.pollIntervalSeconds = model.getPollingInterval();
            fragment.merNo = model.getMerNo();
            fragment.applyOrderModel(model.getOrderInfo());
            // 开始轮询
            fragment.schedulePoll();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        // showBillDialog does its own isAdded check.
        fragment.showBillDialog();
    }
}

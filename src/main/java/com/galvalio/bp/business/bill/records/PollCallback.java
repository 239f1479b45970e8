package com.galvalio.bp.business.bill.records;

import com.galvalio.bp.business.bill.model.BillGatherPollModel;
import com.galvalio.bp.network.ApiCallback;

/**
 * 仅在类中使用
 */
class PollCallback extends ApiCallback<BillGatherPollModel> {

    final BillGatherResultFragment fragment;

    PollCallback(BillGatherResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BillGatherPollModel model) {
        if (!fragment.isAdded()) {
            return;
        }
        // Unsuccessful replies and replies that arrive after polling stopped are dropped; pending
        // states let polling continue.
        if (!model.isSuccess() || fragment.paused) {
            return;
        }
        // Paid and failed both set paused, so a poll run already posted then does nothing.
        if (model.isPaid()) {
            // 支付成功 拿到相应数据后停止轮询
            fragment.paused = true;
            fragment.updateOrderModel(model.getOrderInfo());
        } else if (model.isPayFailed()) {
            // 停止轮询
            fragment.paused = true;
            // 收钱失败
            fragment.showFailTip(model.getMsg());
        }
    }

    /**
     * Failures are dropped; the next scheduled poll still runs.
     */
    @Override
    public void onFailure(String errorMsg) {
        // 暂时不做显示
    }
}

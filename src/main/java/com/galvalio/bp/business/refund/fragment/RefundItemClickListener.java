/*
 * Refund-button handler registered by RefundRecordFragment.bindOrderData for a refundable order.
 * It opens RefundApplyActivity with the fragment's order number and the order amount and real-paid
 * amount of the bill it captured.
 */
package com.galvalio.bp.business.refund.fragment;

import android.view.View;

import com.galvalio.bp.business.bill.model.BillDetailModel;
import com.galvalio.bp.business.refund.activity.RefundApplyActivity;
import com.galvalio.bp.business.refund.adapter.RefundListAdapter;

/**
 * 退款详情item点击事件
 */

class RefundItemClickListener implements RefundListAdapter.ListClickCallback {

    final RefundRecordFragment fragment;

    final BillDetailModel.BillOrderDataModel bill;

    RefundItemClickListener(final RefundRecordFragment fragment, final BillDetailModel.BillOrderDataModel bill) {
        this.fragment = fragment;
        this.bill = bill;
    }

    @Override
    public void onClick(View view) {
        if (bill != null) {
            // getOrderDetail is not checked here because the listener is created only inside
            // bindOrderData's non-null order detail branch.
            RefundApplyActivity.start(view.getContext(), fragment.merNo, bill.getOrderDetail().getOrderAmt(), bill.getOrderDetail().getRealPayAmt());
        }
    }
}

/*
 * Handles the order-detail reply for RefundRecordFragment. Every path first dismisses the loading
 * tip. Present data is bound; otherwise showEmptyState(true) runs, which in that fragment shows a
 * toast and finishes the activity.
 */
package com.galvalio.bp.business.refund.fragment;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.R;
import com.galvalio.bp.business.bill.model.BillDetailModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.NetworkUtils;

class RecordDetailCallback extends ApiCallback<BillDetailModel> {

    final RefundRecordFragment fragment;

    RecordDetailCallback(final RefundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BillDetailModel billDetailModel) {
        Tips.dismiss(fragment.rootView,TipsType.Loading_Default);
        if (billDetailModel.getData() != null) {
            fragment.showEmptyState(false);
            fragment.bindOrderData(billDetailModel.getData());
        }else{
            // A reply without data still carries an error message, which goes into the no-network
            // label before the empty state is shown.
            fragment.noNetText.setText(billDetailModel.getErrorMessage());
            fragment.showEmptyState(true);
        }
    }
    @Override
    public void onFailure(String errorMessage) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        // A retry tip with RecordRetryListener on its text appears only when the device is
        // offline; otherwise the failure message goes into the no-network label.
        if (!NetworkUtils.isNetworkAvailable()) {
            Tips.show(fragment.rootView, TipsType.Empty_No_Network).getTipView()
                    .findViewById(R.id.tips_tv_no_network).setOnClickListener(new RecordRetryListener(this));
        }else{
            fragment.noNetText.setText(errorMessage);
        }
        fragment.showEmptyState(true);
    }
}

/*
 * Handles the order-detail reply for RefundDetailFragment, following the same steps as
 * RecordDetailCallback. Every path dismisses the loading tip. Present data is bound and shown,
 * while a reply without data or a failure switches the list to the empty view and leaves the
 * activity open.
 */
package com.galvalio.bp.business.refund.fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.bill.model.BillDetailModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.NetworkUtils;

class RefundDetailCallback extends ApiCallback<BillDetailModel> {

    final RefundDetailFragment fragment;

    RefundDetailCallback(final RefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BillDetailModel billDetailModel) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        if (billDetailModel.getData() != null) {
            fragment.showEmptyState(false);
            fragment.bindOrderData(billDetailModel.getData());
        } else {
            // A reply without data still carries an error message, which goes into the no-network
            // label.
            fragment.noNetText.setText(billDetailModel.getErrorMessage());
            fragment.showEmptyState(true);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        // Offline failures get a retry tip wired to DetailRetryListener; any other failure puts
        // its message into the no-network label instead.
        if (!NetworkUtils.isNetworkAvailable()) {
            Tips.show(fragment.rootView, TipsType.Empty_No_Network).getTipView()
                    .findViewById(R.id.tips_tv_no_network).setOnClickListener(new DetailRetryListener(this));
        } else {
            fragment.noNetText.setText(errorMessage);
        }
        // This runs for both failure kinds, so the list is hidden behind the empty view even while
        // the retry tip is shown.
        fragment.showEmptyState(true);
    }
}

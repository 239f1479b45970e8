/*
 * Handles the reply to the refund application sent by ApplyRefundFragment.requestApply. Both
 * outcomes first dismiss the loading tip that requestApply showed, then either open the fragment's
 * confirm dialog or go straight back to the refund home screen.
 */
package com.galvalio.bp.business.refund.fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.refund.activity.RefundHomeActivity;
import com.galvalio.bp.business.refund.model.RefundApplyResponseModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.util.ResourceUtils;

class ApplyRefundCallback extends ApiCallback<RefundApplyResponseModel> {

    final ApplyRefundFragment fragment;

    ApplyRefundCallback(final ApplyRefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RefundApplyResponseModel responseModel) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);

        // A non-null error message selects the dialog path, where isSuccess chooses between the
        // fixed success text and the server's message. A null message skips the dialog and starts
        // RefundHomeActivity.
        if (responseModel.getErrorMessage() != null) {
            if (responseModel.isSuccess()) {
                fragment.showConfirmDialog(ResourceUtils.getString(R.string.reason_success_string));
            } else {
                fragment.showConfirmDialog(responseModel.getErrorMessage());
            }
        }else{
            // The fragment may be detached by the time the reply arrives, and getContext then
            // returns null, so navigation is skipped.
            if(fragment.getContext()!=null) {
                RefundHomeActivity.start(fragment.getContext());
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);

        fragment.showConfirmDialog(errorMessage);
    }
}

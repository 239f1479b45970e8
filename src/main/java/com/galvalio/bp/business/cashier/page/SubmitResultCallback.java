/*
 * Handles the reply to the application sent by the fragment's submit. A successful reply logs an
 * FmsAgent event, shows the success toast and closes the activity. An unsuccessful one shows the
 * server's error and leaves the form open for another try.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.mirero.base.utils.ToastUtils;

 class SubmitResultCallback extends ApiCallback<BaseHttpModel> {
    SubmitResultCallback(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onSuccess(BaseHttpModel model) {
        // If the fragment has been detached, the whole reply is skipped, including the loading-tip
        // dismissal.
        if (fragment.isAdded()) {
            Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
            if (!model.isSuccess()) {
                ToastUtils.show(model.getErrorMessage());
            } else {
                FmsAgent.onEvent("FB_CASHIERSIDENTITY"); // 收银员申请
                ToastUtils.show(R.string.cashier_verify_commit_success);
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // A transport failure shows the network error and clears the loading tip, leaving the form
        // as it was.
        ToastUtils.show(R.string.error_message_network);
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
    }
}

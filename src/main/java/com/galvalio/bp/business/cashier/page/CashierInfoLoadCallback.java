/*
 * Receives the result of the fragment's loadCashierInfo call. On a reply it removes the loading
 * tip, then takes one of two paths: it shows the empty-data tip with the server's error message,
 * or it hands the model to applyModel, which picks the screen state.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

 class CashierInfoLoadCallback extends ApiCallback<CashierBecomeModel> {
    CashierInfoLoadCallback(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onSuccess(CashierBecomeModel model) {
        // A reply that arrives after the fragment is detached is ignored entirely, including the
        // loading-tip dismissal.
        if (fragment.isAdded()) {
            Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
            if (!model.isSuccess()) {
                Tips.show(fragment.rootView, TipsType.Empty_No_Data);
                ToastUtils.show(model.getErrorMessage());
            } else {
                fragment.applyModel(model);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // A failure only clears the loading tip and shows no message.
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
    }
}

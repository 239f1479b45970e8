/*
 * Passes the authentication reply to BillInterceptorFragment, or shows the empty tip when the
 * reply has no data or the request fails.
 */
package com.galvalio.bp.business.bill.records;

import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;

/**
 * 回调
 */
class InterceptorCallback extends ApiCallback<CashierBecomeModel> {

    final BillInterceptorFragment fragment;

    InterceptorCallback(BillInterceptorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CashierBecomeModel model) {
        // Checked before the loading tip is dismissed, so a reply arriving after detach changes
        // nothing.
        if (!fragment.isAdded()) {
            return;
        }
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        if (model.getData() == null) {
            Tips.show(fragment.rootView, TipsType.Empty_No_Data);
        } else {
            fragment.applyBecomeModel(model);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // Unlike onSuccess, no isAdded check runs here.
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        Tips.show(fragment.rootView, TipsType.Empty_No_Data);
    }
}

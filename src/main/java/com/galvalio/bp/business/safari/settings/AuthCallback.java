package com.galvalio.bp.business.safari.settings;

import com.galvalio.bp.business.account.model.AuthModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;

class AuthCallback extends ApiCallback<AuthModel> {

    final SafariHomeFragment fragment;

    AuthCallback(SafariHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AuthModel model) {
        // The loading tip is dismissed even when the fragment is no longer active. Only binding is
        // skipped in that case.
        Tips.dismiss(fragment.gridView, TipsType.Loading_Default);
        if (!fragment.isFragmentActive()) return;
        if (!model.isSuccess()) {
            fragment.showNoNetwork();
            return;
        }
        fragment.bindAuth(model);
    }

    @Override
    public void onFailure(String err) {
        // Every failure is shown as no network, whatever the error text.
        fragment.showNoNetwork();
    }
}

/*
 * Receives the user info that ProfileFragment requests. On success it writes the store name into
 * the fragment's store name view; otherwise it shows the error as a toast.
 */
package com.galvalio.bp.old.fragment.profile;

import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.utils.ToastUtils;

class ProfileUserInfoCallback extends ApiCallback<BpUserInfoModel> {

    final ProfileFragment fragment;

    ProfileUserInfoCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BpUserInfoModel model) {
        // The request can outlive the page. Once the fragment is detached or has no view, a
        // success is dropped.
        if (!fragment.isAdded() || fragment.getView() == null) return;
        if (model.isSuccess()) {
            fragment.storeNameView.setText(model.getStoreName());
        } else {
            ToastUtils.show(model.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String message) {
        // Failures show a toast even when the page has already closed.
        ToastUtils.show(message);
    }
}

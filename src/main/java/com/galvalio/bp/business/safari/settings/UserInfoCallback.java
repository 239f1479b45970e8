package com.galvalio.bp.business.safari.settings;

import android.text.TextUtils;

import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.network.ApiCallback;

class UserInfoCallback extends ApiCallback<BpUserInfoModel> {

    final SafariHomeFragment fragment;

    UserInfoCallback(SafariHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BpUserInfoModel model) {
        // The title is changed only for a valid model with a non-empty store name. Failure leaves
        // the title unchanged.
        if (model.isSuccess()) {
            String name = model.getStoreName();
            if (!TextUtils.isEmpty(name)) {
                fragment.title.getHomeTitle().setText(name);
            }
        }
    }

    @Override
    public void onFailure(String err) {

    }
}

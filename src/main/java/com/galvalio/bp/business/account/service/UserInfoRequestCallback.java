/*
 * Handles the profile response: only a model whose isSuccess is true is cached in
 * AccountManager.userInfo. Every response, successful or not, still goes to the caller's callback,
 * which is null when getUserInfo was only filling the cache.
 */
package com.galvalio.bp.business.account.service;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.account.model.BpUserInfoModel;

class UserInfoRequestCallback extends ApiCallback<BpUserInfoModel> {

    final AccountManager manager;
    final ApiCallback callback;

    UserInfoRequestCallback(AccountManager manager, ApiCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BpUserInfoModel userInfo) {
        if (userInfo.isSuccess()) {
            manager.userInfo = userInfo;
        }
        if (callback != null) {
            callback.onSuccess(userInfo);
        }
    }

    @Override
    public void onFailure(String message) {
        if (callback != null) {
            callback.onFailure(message);
        }
    }
}

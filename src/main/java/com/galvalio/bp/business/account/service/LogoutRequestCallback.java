/*
 * Handles the server's logout response. A failed response goes to the caller with its error
 * message. On success the stored account and profile cache are cleared, the caller is told,
 * listeners get onLoggedOut, and UserSession is cleared last.
 */
package com.galvalio.bp.business.account.service;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.old.UserSession;

class LogoutRequestCallback extends ApiCallback<BaseModel> {

    final AccountManager manager;
    final AccountApi.ResultCallback<BaseModel> callback;

    LogoutRequestCallback(AccountManager manager, AccountApi.ResultCallback<BaseModel> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        if (!baseModel.isSuccess()) {
            callback.onFailure(baseModel.getErrorMessage());
            return;
        }
        manager.store.clearAccount();
        manager.userInfo = null;
        callback.onSuccess(baseModel);
        manager.notifyListeners(false, null, null);
        UserSession.getInstance().clear();
    }

    @Override
    public void onFailure(String message) {
        // A transport failure leaves all local state as it was.
        callback.onFailure(message);
    }
}

/*
 * Handles the response to AccountManager.login. A failed response or a null account is reported as
 * failure with the server's message. Otherwise the account is applied to UserSession, persisted,
 * and announced to listeners, and the caller receives it.
 */
package com.galvalio.bp.business.account.service;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;

class LoginRequestCallback extends ApiCallback<BaseModel<BpAccountModel>> {

    final AccountManager accountManager;
    final AccountApi.ResultCallback<BpAccountModel> callback;
    final String userName;

    LoginRequestCallback(AccountManager accountManager, AccountApi.ResultCallback<BpAccountModel> callback, String userName) {
        this.accountManager = accountManager;
        this.callback = callback;
        this.userName = userName;
    }

    @Override
    public void onSuccess(BaseModel<BpAccountModel> baseModel) {
        if (!baseModel.isSuccess()) {
            callback.onFailure(baseModel.getErrorMessage());
            return;
        }
        BpAccountModel account = baseModel.getData();
        if (!accountManager.isValidAccount(account)) {
            callback.onFailure(baseModel.getErrorMessage());
            return;
        }
        // The typed user name is set before saving, so it is persisted and later returned by
        // getLoginPhone.
        account.mLoginTelephone = userName;
        // Session first, then the store; userInfo is then dropped so the previous user's profile
        // is not served.
        accountManager.saveAccount(account);
        accountManager.store.saveAccount(account);
        accountManager.userInfo = null;
        accountManager.notifyListeners(true, account, baseModel.getErrorMessage());
        // getAccount returns the store's copy() of the account, not the held instance.
        callback.onSuccess(accountManager.getAccount());
    }

    @Override
    public void onFailure(String message) {
        callback.onFailure(message);
    }
}

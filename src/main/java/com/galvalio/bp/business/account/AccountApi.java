/*
 * Contract for the account service: login state, login and logout requests, and accessors for the
 * current account's user, merchant, store and auth-range identifiers. Listeners added through
 * addListener receive login and logout events, as AuthManager does through AccountManager.
 * requestLogout reports through a callback, while logout takes none.
 */
package com.galvalio.bp.business.account;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.business.account.service.AccountListener;

public interface AccountApi {
    /**
     * login and requestLogout report through this interface, while getUserInfo takes the network
     * ApiCallback instead.
     */
    interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(String reason);
    }
    
    boolean isVerified();

    void addListener(AccountListener listener);
    
    boolean isLoggedIn();
    
    void login(String phone, String pass, ResultCallback<BpAccountModel> callback);
    
    void requestLogout(final ResultCallback<BaseModel> callback);
    
    void logout();

    BpUserInfoModel getUserInfo(ApiCallback<BpUserInfoModel> userInfoApiCallback);

    BpAccountModel getAccount();
    
    String getMerchantId();

    String getLoginPhone();

    long getUserId();

    String getStoreId();

    String getAuthRangeId();
    
}

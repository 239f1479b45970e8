/*
 * Lazily created singleton behind AccountApi that holds the signed-in account and related state.
 * The account lives in a PreferenceAccountStore. login and requestLogout send Retrofit requests
 * whose callbacks, LoginRequestCallback and LogoutRequestCallback, update the store, the
 * UserSession singleton, the userInfo cache and the weakly held listeners. Getters such as
 * getUserId or getMerchantId read the store's cached account and fall back to 0, "" or null when
 * nobody is signed in.
 */
package com.galvalio.bp.business.account.service;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.api.LoginApi;
import com.galvalio.bp.business.account.api.UserInfoApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.business.account.store.AccountStore;
import com.galvalio.bp.business.account.store.PreferenceAccountStore;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 用户账户管理
 */
public class AccountManager implements AccountApi {

    /**
     * Package-private so the request callbacks can save or clear the account directly.
     */
    AccountStore store = new PreferenceAccountStore();
    /**
     * Weak references let listeners be collected without unregistering, and notifyListeners prunes
     * dead entries. All access synchronizes on the set itself.
     */
    private final Set<WeakReference<AccountListener>> listeners;
    private static volatile AccountManager instance;
    /**
     * Profile cache filled by UserInfoRequestCallback and reset to null on login and on server
     * logout, so a new user's profile is fetched again.
     */
    BpUserInfoModel userInfo;

    private AccountManager() {
        listeners = new HashSet<>();
    }

    /**
     * Holds the set's lock so addListener cannot change it mid-iteration, and removes through the
     * iterator for the same reason.
     */
    void notifyListeners(boolean loggedIn, BpAccountModel account, String message) {
        synchronized (listeners) {
            Iterator<WeakReference<AccountListener>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<AccountListener> listenerRef = it.next();
                AccountListener listener = listenerRef.get();
                if (listener != null) {
                    if (loggedIn) 
                        listener.onLoggedIn(account, message);
                    else 
                        listener.onLoggedOut();
                } else {
                    it.remove();
                }
            }
        }
    }

    final boolean isValidAccount(BpAccountModel account) {
        return account != null;
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isLoggedIn() {
        BpAccountModel account = currentAccount();
        return isValidAccount(account);
    }

    private BpAccountModel currentAccount() {
        return store.getCachedAccount();
    }

    @Override
    public BpUserInfoModel getUserInfo(ApiCallback<BpUserInfoModel> callback) {
        // A request is sent whenever nothing is cached or a callback is given, and null is
        // returned in that case; the cache is returned only for a null callback. Example: a first
        // call with null gets null and fills the cache on success, and the next null call gets the
        // cached model.
        if (userInfo == null || callback != null) {
            UserInfoApi userInfoService = ServiceFactory.create(UserInfoApi.class);
            userInfoService.getUserInfo().enqueue(new UserInfoRequestCallback(this, callback));
            return null;
        }
        return userInfo;
    }

    @Override
    public boolean isVerified() {
        return currentAccount() == null ? false : currentAccount().isStoreRange();
    }

    /**
     * Clears the stored account and UserSession locally only: no server request is sent and
     * listeners are not notified.
     */
    @Override
    public void logout() {
        store.clearAccount();
        UserSession.getInstance().clear();
    }


    @Override
    public BpAccountModel getAccount() {
        return store.getAccount();
    }

    @Override
    public long getUserId() {
        return currentAccount() != null ? currentAccount().getUid() : 0;
    }

    @Override
    public String getMerchantId() {
        return currentAccount() != null ? currentAccount().getMerchantId() : "";
    }

    @Override
    public String getStoreId() {
        return currentAccount() != null ? currentAccount().getStoreId() : "";
    }

    @Override
    public String getAuthRangeId() {
        return currentAccount() != null ? currentAccount().getAuthRangeId() : null;
    }

    @Override
    public String getLoginPhone() {
        return currentAccount() != null ? currentAccount().mLoginTelephone : null;
    }

    @Override
    public void requestLogout(ResultCallback<BaseModel> resultCallback) {
        if (resultCallback != null) {
            LoginApi api = ServiceFactory.create(LoginApi.class);
            api.logout().enqueue(new LogoutRequestCallback(this, resultCallback));
        }
    }

    /**
     * Copies the account's fields into UserSession, then refreshes JsonRequest's common params
     * from it; uid and agId are narrowed to int by cast. It does not persist the account, so
     * LoginRequestCallback saves to the store separately.
     */
    public void saveAccount(BpAccountModel account) {
        if (account == null) {
            return;
        }
        UserSession session = UserSession.getInstance();
        session.setUid((int) account.getUid());
        AppContext.getInstance().setUserId(String.valueOf(account.getUid()));
        session.setUser(account.getUser());
        session.setAuthRangeId(account.getAuthRangeId());
        session.setAuthRangeType(account.getAuthRangeType());
        session.setAgId((int) account.getAgId());
        session.setToken(account.getToken());
        session.setLoginToken(account.getLoginToken());
        session.setMerchantId(account.getMerchantId());
        session.setPlazaId(account.getPlazaId());
        session.setPlazaName(account.getPlazaName());

        JsonRequest.setCommonParams(UserSession.getInstance());
    }

    @Override
    public void login(String account, String password, ResultCallback<BpAccountModel> resultCallback) {
        if (resultCallback != null) {
            LoginApi api = ServiceFactory.create(LoginApi.class);
            // No request is sent without a callback. The scope is fixed to "store,merchant", and
            // the typed account is passed along so the callback can record it as the login phone.
            api.login(account, password,"store,merchant").enqueue(new LoginRequestCallback(this, resultCallback, account));
        }
    }

    @Override
    public void addListener(AccountListener listener) {
        synchronized (listeners) {
            listeners.add(new WeakReference<>(listener));
        }
    }
}

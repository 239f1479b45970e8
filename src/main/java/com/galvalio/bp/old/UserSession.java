package com.galvalio.bp.old;

import android.content.Context;

import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountManager;

/**
 * 当前登录用户的会话信息: the logged-in account's ids and tokens, filled by AccountManager at
 * login and restored from the saved account at the app's start.
 */
public class UserSession {

    private static UserSession instance;

    private int uid;
    private String user;
    private String authRangeId;
    private String authRangeType;
    private int agId;
    private String token;
    private String loginToken;
    private String merchantId;
    private String plazaId;
    private String plazaName;
    /** No account source carries a city; -1 means none. */
    private int cityId = -1;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Restores the session of the account saved by an earlier login, if any.
     */
    public void init(Context context) {
        AccountApi accounts = AccountManager.getInstance();
        BpAccountModel account = accounts.isLoggedIn() ? accounts.getAccount() : null;
        if (account != null) {
            // The same filling as at login (the push account is bound again too).
            ((AccountManager) accounts).saveAccount(account);
        }
    }

    /**
     * Forgets the session (the saved account stays).
     */
    public void clear() {
        uid = 0;
        user = null;
        authRangeId = null;
        authRangeType = null;
        agId = 0;
        token = null;
        loginToken = null;
        merchantId = null;
        plazaId = null;
        plazaName = null;
        cityId = -1;
    }

    /**
     * Logs the account out: the saved account and this session are cleared.
     */
    public void logout() {
        AccountManager.getInstance().logout();
        clear();
    }

    public int getUid() {
        return uid;
    }

    public String getUserId() {
        return String.valueOf(uid);
    }

    public String getToken() {
        return token;
    }

    public String getPlazaId() {
        return plazaId;
    }

    /**
     * "store" or "merchant", "" before login.
     */
    public String getUserType() {
        return authRangeType == null ? "" : authRangeType;
    }

    public boolean isStore() {
        return "store".equals(authRangeType);
    }

    /**
     * The id of the range the account is bound to: its store for a store account, its merchant
     * for a merchant account.
     */
    public String getMerchantOrStoreId() {
        return authRangeId;
    }

    /**
     * The store of a store account, "" otherwise.
     */
    public String getStoreId() {
        return isStore() && authRangeId != null ? authRangeId : "";
    }

    /**
     * The store at index in the account's store list, "" past its end. A store account has one, its
     * own; a merchant account has the stores its login gave (storeId, comma separated).
     */
    public String getStoreId(int index) {
        if (isStore()) {
            return index == 0 ? getStoreId() : "";
        }
        BpAccountModel account = AccountManager.getInstance().getAccount();
        String stores = account == null || account.getStoreId() == null ? "" : account.getStoreId();
        String[] ids = stores.split(",");
        return index >= 0 && index < ids.length ? ids[index].trim() : "";
    }

    public int getCityId() {
        return cityId;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setAuthRangeId(String authRangeId) {
        this.authRangeId = authRangeId;
    }

    public void setAuthRangeType(String authRangeType) {
        this.authRangeType = authRangeType;
    }

    public void setAgId(int agId) {
        this.agId = agId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPlazaId(String plazaId) {
        this.plazaId = plazaId;
    }

    public void setPlazaName(String plazaName) {
        this.plazaName = plazaName;
    }
}

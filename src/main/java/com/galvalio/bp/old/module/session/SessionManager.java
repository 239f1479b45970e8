package com.galvalio.bp.old.module.session;

import android.os.Bundle;

import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.service.AccountManager;

/**
 * 会话管理: the signed-in user's session and the pages it opens by function id.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the session page of a function. No function page is registered with the session, so
     * this throws for every id and the caller falls back to its own menu handlers.
     */
    public void openPage(String functionId, Bundle extras) {
        throw new IllegalArgumentException("no session page for function " + functionId);
    }

    /**
     * 清空用户数据: drops the stored account, the user session and the cached menus.
     */
    public void clear() {
        AccountManager.getInstance().logout();
        AuthManager.getInstance().clear();
    }
}

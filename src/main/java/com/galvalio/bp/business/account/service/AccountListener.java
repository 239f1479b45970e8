/*
 * Callbacks AccountManager delivers to registered listeners after a server-confirmed login or
 * logout.
 */
package com.galvalio.bp.business.account.service;

import com.galvalio.bp.business.account.model.BpAccountModel;

public interface AccountListener {

    void onLoggedIn(BpAccountModel account, String message);

    void onLoggedOut();
}

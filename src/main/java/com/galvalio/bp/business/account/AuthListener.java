/*
 * Account listener that empties AuthManager's cached AuthModel and menu index on both login and
 * logout, so a cache from the previous account is not reused.
 */
package com.galvalio.bp.business.account;

import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.account.service.AccountListener;

class AuthListener implements AccountListener {
    final AuthManager owner;

    AuthListener(final AuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedOut() {
        owner.clear();
    }

    @Override
    public void onLoggedIn(BpAccountModel account, String message) {
        owner.clear();
    }
}

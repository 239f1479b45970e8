/*
 * Wraps a caller's ApiCallback for the auth-menu request. A successful AuthModel is first cached
 * in AuthManager, then both outcomes pass on to the caller when one was given.
 */
package com.galvalio.bp.business.account;

import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.account.model.AuthModel;

class AuthCallback extends ApiCallback<AuthModel> {
    final AuthManager owner;
    final ApiCallback callback;
    
    AuthCallback(final AuthManager owner, final ApiCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AuthModel result) {
        // only successful results are cached
        if (result.isSuccess()) {
            owner.cacheAuthModel(result);
        }

        // A null caller callback is allowed; a successful result is still cached.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String reason) {
        if (callback != null) {
            callback.onFailure(reason);
        }
    }
}

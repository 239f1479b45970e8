/*
 * Handles the reset-password reply for PasswordFragment. On success it shows a confirmation,
 * passes the reply and the plain app key to saveSession, and finishes the host if it is an
 * Activity. A server error or a network failure only shows a toast, so the screen stays open for
 * another try.
 */
package com.galvalio.bp.business.cashier.page;

import android.app.Activity;
import android.content.Context;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierPwdModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

class PasswordChangeCallback extends ApiCallback<CashierPwdModel> {

    final PasswordFragment owner;

    /**
     * The unencrypted app key whose encrypted form went out with the request; saveSession uses it
     * with the returned secret.
     */
    final String passwordKey;

    PasswordChangeCallback(PasswordFragment owner, String key) {
        this.owner = owner;
        this.passwordKey = key;
    }

    @Override
    public void onSuccess(CashierPwdModel model) {
        // Always dismissed first; unlike some other callbacks, this one has no owner.isAdded() check.
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);

        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            ToastUtils.show(R.string.cashier_password_change_success);
            owner.saveSession(model, passwordKey);
            Context fragmentHost = owner.getContext();
            if (fragmentHost instanceof Activity) {
                ((Activity)fragmentHost).finish();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);
        ToastUtils.show(R.string.error_message_network);
    }
}

/*
 * Handles the verify-password reply for PasswordFragment. On success it saves the session with the
 * request's plain app key, starts the pending intent if one was given, and finishes the host. A
 * server error or a network failure only shows a toast and leaves the screen open.
 */
package com.galvalio.bp.business.cashier.page;

import android.content.Context;
import android.content.Intent;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierPwdModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.mirero.base.utils.ToastUtils;

class PasswordVerifyCallback extends ApiCallback<CashierPwdModel> {

    final PasswordFragment owner;

    final String passwordKey;

    final Intent pendingIntent;

    PasswordVerifyCallback(PasswordFragment owner, String key, Intent pending) {
        this.owner = owner;
        this.passwordKey = key;
        this.pendingIntent = pending;
    }

    @Override
    public void onSuccess(CashierPwdModel model) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);

        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            owner.saveSession(model, passwordKey);
            // Without a pending intent, no FmsAgent event is logged.
            if (pendingIntent == null) {
                owner.finishHost();
            } else {
                Context context = owner.getContext();
                if (context != null) {
                    // Started before finishHost; a null context skips the launch, but finishHost
                    // is still called.
                    context.startActivity(pendingIntent);
                }
                owner.finishHost();
                FmsAgent.onEvent("FB_SCANRECI_PASSWORD");
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);
        ToastUtils.show(R.string.error_message_network);
    }
}

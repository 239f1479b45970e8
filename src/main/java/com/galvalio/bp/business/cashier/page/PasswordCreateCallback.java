/*
 * Handles the create-password reply for PasswordFragment in the same way as the reset reply, but
 * with a different success message and an extra FmsAgent event. On success it saves the session
 * with the request's plain app key and finishes the host Activity. Failures only show a toast.
 */
package com.galvalio.bp.business.cashier.page;

import android.app.Activity;
import android.content.Context;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierPwdModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.mirero.base.utils.ToastUtils;

class PasswordCreateCallback extends ApiCallback<CashierPwdModel> {

    final PasswordFragment owner;

    /**
     * Plain app key from submitPassword, used by saveSession.
     */
    final String passwordKey;

    PasswordCreateCallback(PasswordFragment owner, String key) {
        this.owner = owner;
        this.passwordKey = key;
    }

    @Override
    public void onSuccess(CashierPwdModel model) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);

        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            ToastUtils.show(R.string.cashier_password_create_success);
            owner.saveSession(model, passwordKey);
            Context fragmentHost = owner.getContext();
            if (fragmentHost instanceof Activity) {
                ((Activity)fragmentHost).finish();
            }
            // Logged after the finish attempt, and only on a successful reply.
            FmsAgent.onEvent("FB_BECOMECASHIERS_PASSWORD");
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);
        ToastUtils.show(R.string.error_message_network);
    }
}

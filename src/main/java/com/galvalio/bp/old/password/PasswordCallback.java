/*
 * Handles the reply of any PasswordApi request for both password screens. successText picks the
 * toast, and finishOnSuccess decides whether the host activity closes.
 */
package com.galvalio.bp.old.password;

import android.support.v4.app.Fragment;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.utils.ToastUtils;

/**
 * Shows the success text, or the server's message on a refusal; a finished reset closes the screen.
 */
class PasswordCallback extends ApiCallback<BaseHttpModel> {

    final Fragment fragment;
    final int successText;
    final boolean finishOnSuccess;

    PasswordCallback(Fragment fragment, int successText, boolean finishOnSuccess) {
        this.fragment = fragment;
        this.successText = successText;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onSuccess(BaseHttpModel model) {
        // A reply that comes back after the fragment has left its activity is ignored, because
        // getActivity() could then be null.
        if (!fragment.isAdded()) return;
        // A reply that was delivered can still be a refusal. In that case the server's message is
        // toasted and the screen stays open.
        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
            return;
        }
        ToastUtils.show(successText);
        if (finishOnSuccess) {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(message);
    }
}

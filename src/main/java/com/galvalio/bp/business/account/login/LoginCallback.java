/*
 * Receives the outcome of AccountManager.login for LoginFragment. On success it clears the loading
 * tip and leaves login for the stored pending intent or SafariActivity; on failure it clears the
 * tip and toasts the message.
 */
package com.galvalio.bp.business.account.login;

import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.account.model.BpAccountModel;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

class LoginCallback implements AccountApi.ResultCallback<BpAccountModel> {

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BpAccountModel account) {
        // The response can arrive after the fragment is detached, so nothing on the screen is
        // touched then.
        if (!fragment.isAdded())
            return;

        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        if (fragment.getActivity() != null) {
            if (fragment.pendingIntent != null) {
                fragment.getActivity().startActivity(fragment.pendingIntent);
            } else {
                SafariActivity.start(fragment.getActivity());
            }
            // Finishing removes login from the back stack, so Back does not return to it.
            fragment.getActivity().finish();
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        ToastUtils.show(message);
    }
}

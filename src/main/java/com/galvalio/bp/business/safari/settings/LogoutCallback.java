/*
 * Receives the result of the logout request started by SettingsFragment.logout and hides the
 * loading tip that method showed. On success it opens SafariActivity and finishes the current
 * activity; otherwise it shows an error toast.
 */
package com.galvalio.bp.business.safari.settings;

import android.content.Context;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.BaseModel;
import com.galvalio.bp.business.account.AccountApi;
import com.galvalio.bp.business.safari.activity.SafariActivity;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

class LogoutCallback implements AccountApi.ResultCallback<BaseModel> {
    final SettingsFragment owner;
    final Context context;
    
    LogoutCallback(SettingsFragment fragment, Context context){
        this.owner = fragment;
        this.context = context;
    }
    
    @Override
    public void onSuccess(BaseModel result) {
        // Here the tip is dismissed only while the fragment is still alive, whereas onFailure
        // dismisses it before that check.
        if (owner.isAlive()) {
            Tips.dismiss(owner.rootView,
                    TipsType.Loading_Rect_Background);
            // A null result is treated as a network error.
            if (result == null) {
                ToastUtils.showToast(R.string.error_message_network);
            } else if (result.isSuccess()) {
                SafariActivity.start(context);
                owner.getActivity().finish();
            } else {
                ToastUtils.showToast(result.getErrorMessage());
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Rect_Background);
        if ( ! owner.isAlive()) {
            return;
        }
        ToastUtils.showToast(message);
    }
}

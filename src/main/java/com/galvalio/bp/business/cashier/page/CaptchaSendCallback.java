/*
 * Handles the reply to the SMS code request sent by the fragment's requestCaptcha. A successful
 * reply starts the countdown on the captcha button and shows a confirmation toast. An unsuccessful
 * reply shows the server's error message, and a transport failure shows the network error string.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.mirero.base.utils.ToastUtils;

 class CaptchaSendCallback extends ApiCallback<BaseHttpModel> {
    CaptchaSendCallback(CashierVerifyIdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    final CashierVerifyIdentityInfoFragment fragment;

    @Override
    public void onSuccess(BaseHttpModel model) {
        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            fragment.captchaItem.getBtn().startCountDown();
            ToastUtils.show(R.string.cashier_identity_get_captcha_success_info);
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.show(R.string.error_message_network);
    }
}

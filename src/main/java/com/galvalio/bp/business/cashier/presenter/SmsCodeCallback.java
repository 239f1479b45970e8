/*
 * Handles the SmsCodeApi reply. Only a successful result starts the captcha button countdown and
 * shows the sent toast; otherwise the server message or the network error is toasted.
 */
package com.galvalio.bp.business.cashier.presenter;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.utils.ToastUtils;

class SmsCodeCallback extends ApiCallback<BaseHttpModel> {

    final CashierVerifyPresenter presenter;

    SmsCodeCallback(CashierVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel model) {
        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            // captchaButton is assigned in bind, which must have run before the code was
            // requested.
            presenter.captchaButton.startCountDown();
            ToastUtils.show(R.string.cashier_identity_get_captcha_success_info);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        ToastUtils.show(R.string.error_message_network);
    }

}

/*
 * Handles the verification reply from CashierApplyApi and chooses the next step by the presenter's
 * mode. Every outcome dismisses the loading tip that verifyCaptcha showed. On success,
 * forget-password mode opens CashierPwdActivity with FORGET_PASSWORD and finishes the current
 * Activity, while any other mode starts the device change request.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.app.Activity;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.business.cashier.activity.CashierPwdActivity;
import com.galvalio.bp.business.cashier.type.CashierTag;
import com.galvalio.bp.business.cashier.view.CashierVerifyView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.utils.ToastUtils;

class VerifyCaptchaCallback extends ApiCallback<BaseHttpModel> {

    final CashierVerifyView view;

    final CashierVerifyPresenter presenter;

    VerifyCaptchaCallback(CashierVerifyPresenter presenter, CashierVerifyView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSuccess(BaseHttpModel model) {
        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
            Tips.dismiss(view, TipsType.Loading_Default);
        } else {
            Tips.dismiss(view, TipsType.Loading_Default);
            if (presenter.isForgetPassword()) {
                CashierPwdActivity.start(presenter.context, CashierTag.FORGET_PASSWORD);
                // finish runs only when the context is an Activity; otherwise the verify screen
                // stays open under the password screen.
                if (presenter.context instanceof Activity) {
                    ((Activity) presenter.context).finish();
                }
            } else {
                // The device change reply arrives later in EquipmentChangeCallback, which closes
                // the screen on success.
                presenter.changeEquipment();
            }
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        // Unlike the other callbacks, which show a fixed network message, this shows the failure
        // text exactly as received.
        Tips.dismiss(view, TipsType.Loading_Default);
        ToastUtils.show(errorInfo);
    }

}

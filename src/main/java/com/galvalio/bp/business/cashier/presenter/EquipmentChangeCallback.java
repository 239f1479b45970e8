/*
 * Handles the ChangeDeviceApi reply. A failed result toasts the server message. A successful one
 * toasts success, closes the screen when the context is an Activity, and logs an FmsAgent event.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.app.Activity;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.old.stats.FmsAgent;
import com.mirero.base.utils.ToastUtils;

class EquipmentChangeCallback extends ApiCallback<BaseHttpModel> {

    final CashierVerifyPresenter presenter;

    EquipmentChangeCallback(CashierVerifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel model) {
        if (!model.isSuccess()) {
            ToastUtils.show(model.getErrorMessage());
        } else {
            ToastUtils.show(R.string.cashier_equipment_success_info);
            // The context comes from the view in bind and may not be an Activity; in that case
            // nothing is closed, but the event is still logged.
            if (presenter.context instanceof Activity) {
                ((Activity) presenter.context).finish();
            }
            FmsAgent.onEvent("FB_BECOMECASHIERS_PHONE");
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        ToastUtils.show(R.string.error_message_network);
    }
}

/*
 * Handles the authenticate reply for BecomeCashierFragment. Once it confirms the fragment is still
 * added, it clears the loading tip. It then takes one of three paths: on a server error it shows
 * the error with the empty-data tip, on status 0 it finishes the host activity, and otherwise it
 * logs an FmsAgent event and has the fragment's presenter bind the model onto the root view.
 */
package com.galvalio.bp.business.cashier.page;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.view.CashierBecomeView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.stats.FmsAgent;
import com.mirero.base.utils.ToastUtils;

class BecomeCashierCallback extends ApiCallback<CashierBecomeModel> {

    final BecomeCashierFragment owner;

    BecomeCashierCallback(BecomeCashierFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(CashierBecomeModel model) {

        // A detached fragment returns here, before any tip or activity call.
        if (!owner.isAdded()) {
            return;
        }

        Tips.dismiss(owner.rootView, TipsType.Loading_Default);

        if (!model.isSuccess()) {
            Tips.show(owner.rootView,TipsType.Empty_No_Data);
            ToastUtils.show(model.getErrorMessage());
        } else {
            // Status 0 shows a message and finishes the activity from getActivity(). Any other status logs
            // the event and binds the model to the view.
            if (model.getStatus() == 0) {
                ToastUtils.show(R.string.cashier_activity_set_no_scan_message);
                owner.getActivity().finish();
            } else {
                FmsAgent.onEvent("FB_BECOMECASHIERS");
                // Casts rootView, so the layout root must be a CashierBecomeView.
                owner.presenter.bind((CashierBecomeView) owner.rootView, model);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        Tips.dismiss(owner.rootView, TipsType.Loading_Default);
        ToastUtils.show(R.string.error_message_network);
    }
}

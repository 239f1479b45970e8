/*
 * Handles the done button of the password form by running the presenter's validateInput and, when
 * it passes, reading all three boxes and passing them to notifyPasswordsEntered.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.view.View;

import com.galvalio.bp.business.cashier.model.CashierPwdTitleModel;
import com.galvalio.bp.business.cashier.view.CashierPasswordCreateView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PasswordDoneClickListener implements View.OnClickListener{

    /**
     * The view and model are captured when bind creates this listener, so validation uses that
     * bind's titles.
     */
    final CashierPasswordCreatePresenter presenter;
    final CashierPasswordCreateView view;
    final CashierPwdTitleModel model;

    PasswordDoneClickListener(CashierPasswordCreatePresenter presenter, CashierPasswordCreateView view, CashierPwdTitleModel model) {
        this.presenter = presenter;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // When validateInput returns false it has already toasted the reason. Hidden boxes are
        // read here too, and their text is passed along as it is.
        if (presenter.validateInput(view,model)){
            String oldPassword = view.getOldPasswordView().getPasswordInputBoxView().getText().toString();
            String newPassword = view.getNewPasswordView().getPasswordInputBoxView().getText().toString();
            String confirmPassword = view.getConfirmPasswordView().getPasswordInputBoxView().getText().toString();
            presenter.notifyPasswordsEntered(oldPassword, newPassword, confirmPassword);
        }
    }

}

/*
 * Drives a form of up to three six-character password boxes (old, new, confirm). Each box is shown
 * only when its title in the model is non-empty. Entered passwords reach one
 * PasswordCreateListener by one of two paths: the text watcher, when the old box stands alone with
 * the done button hidden, or PasswordDoneClickListener, after validateInput passes. setListener
 * has to be called before input arrives, otherwise the values are dropped.
 */
package com.galvalio.bp.business.cashier.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.ItemController;
import com.galvalio.bp.business.cashier.model.CashierPwdTitleModel;
import com.galvalio.bp.business.cashier.view.CashierPasswordCreateView;
import com.mirero.base.utils.ToastUtils;

public class CashierPasswordCreatePresenter extends ItemController<CashierPasswordCreateView, CashierPwdTitleModel> {
    public interface PasswordCreateListener {
        void onPasswordsEntered(String oldPassword, String newPassword, String confirmPassword);
    }

    /**
     * Stays null until setListener is called; notifyPasswordsEntered skips the call while it is
     * null.
     */
    private PasswordCreateListener listener;
    /**
     * One instance is shared by every bind, and only afterTextChanged does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When only the old-password box is shown, the done button is hidden. So the input is
            // reported as soon as it reaches 6 characters, with empty new and confirm values. The
            // listener never sees partial input.
            if (editable.length() == 6) {
                notifyPasswordsEntered(editable.toString(), "", "");
            }
        }
    };

    /**
     * Single exit point for both the watcher path and the done-button path; with no listener set,
     * the passwords are silently discarded.
     */
    final void notifyPasswordsEntered(String oldPassword, String newPassword, String confirmPassword){
        if (listener != null){
            listener.onPasswordsEntered(oldPassword, newPassword, confirmPassword);
        }
    }

    /**
     * TextUtils.equals compares the text contents, so two empty boxes count as consistent.
     * validateInput runs this check even when the new and confirm boxes are hidden.
     */
    private boolean arePasswordsConsistent(CashierPasswordCreateView view){
        return TextUtils.equals(view.getNewPasswordView().getPasswordInputBoxView().getText(), view.getConfirmPasswordView().getPasswordInputBoxView().getText());
    }

    /**
     * Checks the old box, then new, then confirm, then consistency, toasting only the first
     * failure and returning false. A box whose title is empty is skipped in the length checks.
     * Example: with old hidden, new holding 6 characters and confirm holding 5, the confirm error
     * toast appears rather than the mismatch toast.
     */
    final boolean validateInput(CashierPasswordCreateView view, CashierPwdTitleModel model){
        if (!TextUtils.isEmpty(model.getOldPasswordTitle()) && view.getOldPasswordView().getPasswordInputBoxView().length() != 6){
            ToastUtils.show(model.getOldPwdErrorToast());
        } else if (!TextUtils.isEmpty(model.getNewPasswordTitle()) && view.getNewPasswordView().getPasswordInputBoxView().length()!= 6){
            ToastUtils.show(model.getNewPwdErrorToast());
        } else if (!TextUtils.isEmpty(model.getConfirmPasswordTitle()) && view.getConfirmPasswordView().getPasswordInputBoxView().length() != 6){
            ToastUtils.show(model.getConfirmErrorToast());
        } else if (!arePasswordsConsistent(view)) {
            ToastUtils.show(R.string.cashier_password_not_consistent);
        } else {
            return true;
        }
        return false;
    }

    /**
     * Each box's visibility and tip text follow its title. When there is an old title but no new
     * title, the done button is hidden and the watcher is attached to the old box, so in that
     * layout input is reported only through the watcher.
     */
    private void bindPasswordViews(CashierPasswordCreateView view, CashierPwdTitleModel model){
        if (!TextUtils.isEmpty(model.getOldPasswordTitle())){
            view.getOldPasswordView().setVisibility(View.VISIBLE);
            view.getOldPasswordView().getPasswordTips().setText(model.getOldPasswordTitle());
            if (TextUtils.isEmpty(model.getNewPasswordTitle())){
                view.getDone().setVisibility(View.GONE);
                view.getOldPasswordView().getPasswordInputBoxView().addTextChangedListener(textWatcher);
                view.getOldPasswordView().getPasswordTips().setGravity(Gravity.CENTER);
            } else {
                view.getDone().setVisibility(View.VISIBLE);
            }
        } else {
            view.getOldPasswordView().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getNewPasswordTitle())){
            view.getNewPasswordView().setVisibility(View.VISIBLE);
            view.getNewPasswordView().getPasswordTips().setText(model.getNewPasswordTitle());
        } else {
            view.getNewPasswordView().setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(model.getConfirmPasswordTitle())){
            view.getConfirmPasswordView().setVisibility(View.VISIBLE);
            view.getConfirmPasswordView().getPasswordTips().setText(model.getConfirmPasswordTitle());
        } else {
            view.getConfirmPasswordView().setVisibility(View.GONE);
        }
    }

    /**
     * The listener is read at notify time, so replacing it redirects any later entries.
     */
    public void setListener(PasswordCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(CashierPasswordCreateView view, CashierPwdTitleModel model) {
        // A null view or model leaves the form unbound. The new PasswordDoneClickListener captures
        // this view and model, so validation uses the titles from the latest bind.
        if (view != null && model != null){
            bindPasswordViews(view, model);
            view.getDone().setOnClickListener(new PasswordDoneClickListener(this, view, model));
        }
    }

}

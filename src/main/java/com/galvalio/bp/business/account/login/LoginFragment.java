/*
 * Login form: initViews first reads an optional pending intent from the arguments, then wires the
 * account and password fields and both buttons. Pressing login runs login(), which checks input
 * and connectivity before showing a loading tip and calling AccountManager. LoginCallback later
 * reads rootView and pendingIntent from this fragment to finish the flow.
 */
package com.galvalio.bp.business.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.old.util.PhoneValidator;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

/**
 * 登录F
 */
public class LoginFragment extends BaseFragment {

    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Package-private so LoginCallback can launch it after a successful login; stays null when no
     * pending intent was passed.
     */
    Intent pendingIntent;

    private void bindViews(View view) {
        accountInput = (EditText) view.findViewById(R.id.login_account);
        passwordInput = (EditText) view.findViewById(R.id.login_password);
        view.findViewById(R.id.login_go).setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.login_forget_password).setOnClickListener(new ForgetPasswordClickListener(this));
    }

    private void readPendingIntent() {
        Bundle arguments = getArguments();
        if (arguments != null)
            pendingIntent = arguments.getParcelable("intent_key_pending");
    }

    /**
     * The checks run in order and stop at the first one that fails, each with its own toast: empty
     * account or password, an account PhoneValidator rejects, then no network. The loading tip is
     * shown only when all three pass, and LoginCallback dismisses it.
     */
    final void login() {
        if (TextUtils.isEmpty(accountInput.getText()) || TextUtils.isEmpty(passwordInput.getText())) {
            ToastUtils.show(R.string.error_message_text_login_empty);
        } else if (!PhoneValidator.isValidPhone(accountInput.getText().toString())) {
            ToastUtils.show(R.string.error_message_text_phone_number_illegal);
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            Tips.show(rootView, TipsType.Loading_Default);
            String account = accountInput.getText().toString();
            String password = passwordInput.getText().toString();
            AccountManager.getInstance().login(account, password, new LoginCallback(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        readPendingIntent();
        bindViews(view);
    }
}

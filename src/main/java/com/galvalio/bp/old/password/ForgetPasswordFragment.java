/*
 * Resets a forgotten password in two steps through PasswordApi. The send-code button posts the
 * phone to get an SMS code, and the submit button posts the phone, the code and the new password.
 * onClick serves both buttons and checks the inputs before any request. Each reply goes to a
 * PasswordCallback, and only the submit's callback closes the activity on success.
 */
package com.galvalio.bp.old.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.PhoneValidator;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 忘记密码: the phone gets an SMS code, and the code sets a new login password.
 */
public class ForgetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;

    public ForgetPasswordFragment() {
        // The title is put into the arguments when the fragment is built, so every instance
        // carries it under "title".
        Bundle args = new Bundle();
        args.putString("title", AppUtils.getString(R.string.account_password_forget_title));
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        // These fields must be set before any click arrives, because onClick reads all three.
        phoneInput = (EditText) rootView.findViewById(R.id.forget_password_phone);
        codeInput = (EditText) rootView.findViewById(R.id.forget_password_code);
        passwordInput = (EditText) rootView.findViewById(R.id.forget_password_new);
        rootView.findViewById(R.id.forget_password_send_code).setOnClickListener(this);
        rootView.findViewById(R.id.forget_password_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The phone is trimmed here, so surrounding spaces never reach the server.
        String phone = phoneInput.getText().toString().trim();
        // Both buttons need a valid phone and the network.
        if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.show(R.string.error_message_text_phone_number_illegal);
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else if (v.getId() == R.id.forget_password_send_code) {
            ServiceFactory.create(PasswordApi.class).sendCode(phone)
                    .enqueue(new PasswordCallback(this, R.string.account_password_code_sent, false));
        } else {
            String code = codeInput.getText().toString().trim();
            // Unlike the phone and the code, the password is not trimmed, so spaces count toward
            // its 6 to 20 characters. For example, "abc12 " has 6 characters and passes.
            String password = passwordInput.getText().toString();
            if (code.length() == 0) {
                ToastUtils.show(R.string.account_password_code_empty);
            } else if (!ResetPasswordFragment.isValidPassword(password)) {
                ToastUtils.show(R.string.account_password_length);
            } else {
                ServiceFactory.create(PasswordApi.class).forgetPassword(phone, code, password)
                        .enqueue(new PasswordCallback(this, R.string.account_password_done, true));
            }
        }
    }
}

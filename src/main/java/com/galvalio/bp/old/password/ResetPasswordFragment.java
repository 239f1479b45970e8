/*
 * Changes the login password of the signed-in user. onClick checks, in this order, that both
 * passwords are filled, that the new one has 6 to 20 characters, that the confirmation matches,
 * and that the network is up. Only then does it post the old and new password through
 * PasswordApi.resetPassword. PasswordCallback closes the activity on success. isValidPassword is
 * also used by ForgetPasswordFragment.
 */
package com.galvalio.bp.old.password;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.old.AppUtils;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 修改密码: the current login password and the new one, typed twice.
 */
public class ResetPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText oldInput;
    private EditText newInput;
    private EditText confirmInput;

    public ResetPasswordFragment() {
        Bundle args = new Bundle();
        args.putString("title", AppUtils.getString(R.string.account_password_reset_title));
        setArguments(args);
    }

    /**
     * A login password has 6 to 20 characters.
     */
    static boolean isValidPassword(String password) {
        // Counts characters. For example, "12345" (5) is false, "123456" is true, and 21
        // characters is false. null is also false.
        return password != null && password.length() >= 6 && password.length() <= 20;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        oldInput = (EditText) rootView.findViewById(R.id.reset_password_old);
        newInput = (EditText) rootView.findViewById(R.id.reset_password_new);
        confirmInput = (EditText) rootView.findViewById(R.id.reset_password_confirm);
        rootView.findViewById(R.id.reset_password_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String oldPassword = oldInput.getText().toString();
        String password = newInput.getText().toString();
        // Only the first check that fails shows a toast. The old password is checked only for
        // being empty, never for its length.
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(password)) {
            ToastUtils.show(R.string.account_password_empty);
        } else if (!isValidPassword(password)) {
            ToastUtils.show(R.string.account_password_length);
        } else if (!password.equals(confirmInput.getText().toString())) {
            ToastUtils.show(R.string.account_password_not_match);
        } else if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            // Only the old and new passwords are sent. The confirmation stays on the device.
            ServiceFactory.create(PasswordApi.class).resetPassword(oldPassword, password)
                    .enqueue(new PasswordCallback(this, R.string.account_password_done, true));
        }
    }
}

/*
 * A settings panel with two text entries, one opening the password change screen and one starting
 * the verification flow for a forgotten password. Text and click handlers are set while binding,
 * so the panel works without any caller code.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * 密码设置界面
 */
public class CashierPasswordSetView extends LinearLayout {
    private TextView changePassword;
    private TextView forgetPassword;

    public CashierPasswordSetView(Context context) {
        super(context);
    }

    public CashierPasswordSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        changePassword = (TextView) findViewById(R.id.tv_cashier_password);
        forgetPassword = (TextView) findViewById(R.id.tv_cashier_equipment);

        //设置初始文字
        changePassword.setText(R.string.cashier_password_set_activity_change_title);
        forgetPassword.setText(R.string.cashier_password_set_activity_forget);

        // Each listener receives this panel, but its onClick starts the activity from the clicked
        // view's own context.
        changePassword.setOnClickListener(new PasswordModifyClickListener(this));
        forgetPassword.setOnClickListener(new PasswordForgetClickListener(this));
    }
}

/*
 * A scrolling page that stacks three CashierPasswordCreateItemView rows and a done button. It
 * binds them after inflation so a caller can read each row's input box and tips and hook up the
 * button. The rows are exposed as old, new and confirm, but nothing here checks or compares their
 * values; that is left to the caller.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ScrollView;

import com.galvalio.bp.R;

/**
 *
 * 初次设置密码的页面
 */
public class CashierPasswordCreateView extends ScrollView {
    private CashierPasswordCreateItemView oldPasswordView;
    private CashierPasswordCreateItemView newPasswordView;
    private CashierPasswordCreateItemView confirmPasswordView;

    private Button doneButton;
    public CashierPasswordCreateView(Context context) {
        super(context);
    }

    public CashierPasswordCreateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        // The ids one, two and three map in that order to old, new and confirm, so swapping them
        // in the layout swaps what each getter returns.
        oldPasswordView = (CashierPasswordCreateItemView) findViewById(R.id.create_password_one);
        newPasswordView = (CashierPasswordCreateItemView) findViewById(R.id.create_password_two);
        confirmPasswordView = (CashierPasswordCreateItemView) findViewById(R.id.create_password_three);
        doneButton = (Button) findViewById(R.id.btn_done);
    }

    public Button getDone() {
        return doneButton;
    }

    public CashierPasswordCreateItemView getOldPasswordView() {
        return oldPasswordView;
    }

    public CashierPasswordCreateItemView getConfirmPasswordView() {
        return confirmPasswordView;
    }

    public CashierPasswordCreateItemView getNewPasswordView() {
        return newPasswordView;
    }
}

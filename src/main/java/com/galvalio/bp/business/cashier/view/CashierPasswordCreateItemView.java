/*
 * One password entry row holding a PasswordInputBoxView and a tips text, bound after inflation.
 * CashierPasswordCreateView stacks three of these rows.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.utils.PasswordInputBoxView;

/**
 * 输入密码的框
 */
public class CashierPasswordCreateItemView extends LinearLayout{
    private PasswordInputBoxView passwordInputBox;
    private TextView passwordTips;

    public CashierPasswordCreateItemView(Context context) {
        super(context);
    }

    public CashierPasswordCreateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Called from onFinishInflate because the children exist only once the XML is inflated. The
     * cast fails if the passwordInputView id holds a different view type.
     */
    private void bindViews() {
        passwordTips = (TextView) findViewById(R.id.tv_password_tips);
        passwordInputBox = (PasswordInputBoxView) findViewById(R.id.passwordInputView);
    }

    public PasswordInputBoxView getPasswordInputBoxView() {
        return passwordInputBox;
    }

    public TextView getPasswordTips() {
        return passwordTips;
    }
}

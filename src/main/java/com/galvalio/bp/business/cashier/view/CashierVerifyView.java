/*
 * A verification form stacking name, ID number and phone rows, a captcha row with its countdown
 * button, and a verify button. Everything is bound after inflation and exposed through getters.
 * The caller reads typed values through each row's getInfo and drives the captcha button, because
 * nothing here validates input or sets listeners.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 *  面对我们的修改密码，验证界面,重新设置的设备
 */
public class CashierVerifyView extends LinearLayout {
    private CashierChangeEquipmentItemView nameItem;
    private CashierChangeEquipmentItemView idNumberItem;
    private CashierChangeEquipmentItemView phoneNumberItem;
    private CashierVerifyGetCaptchaCodeView captchaView;

    private CashierChangeEquipmentItemView verifyCodeItem;
    private TextView verifyButton;

    public CashierVerifyView(Context context) {
        super(context);
    }

    public CashierVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        nameItem = (CashierChangeEquipmentItemView) findViewById(R.id.name);
        idNumberItem = (CashierChangeEquipmentItemView) findViewById(R.id.id_number);
        phoneNumberItem = (CashierChangeEquipmentItemView) findViewById(R.id.phone_number);
        captchaView = (CashierVerifyGetCaptchaCodeView) findViewById(R.id.captcha);
        // The code row is looked up inside the captcha view rather than the whole form, so it is
        // that row's captch_info wrapper. The cast needs the wrapper to be a
        // CashierChangeEquipmentItemView in the layout, and captchaView must not be null.
        verifyCodeItem = (CashierChangeEquipmentItemView) captchaView.findViewById(R.id.captch_info);
        verifyButton = (TextView) findViewById(R.id.btn_verify);
    }

    public CashierVerifyGetCaptchaCodeView getCaptcha() {
        return captchaView;
    }

    public CashierChangeEquipmentItemView getIdNumber() {
        return idNumberItem;
    }

    public CashierChangeEquipmentItemView getName() {
        return nameItem;
    }

    public CashierChangeEquipmentItemView getPhoneNumber() {
        return phoneNumberItem;
    }

    public TextView getVerify() {
        return verifyButton;
    }

    public CashierChangeEquipmentItemView getVerifyCode() {
        return verifyCodeItem;
    }
}

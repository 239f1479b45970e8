/*
 * A captcha input row combining a title, an editable code field and a CountDownButton. After
 * inflation it binds the children and sets the fixed title and hint texts. It exposes the button
 * and the field so a caller can request a code and read what was typed.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.cashier.utils.CountDownButton;

/**
 *
 *获取验证码按钮
 */
public class CashierVerifyGetCaptchaCodeView extends RelativeLayout {
    private LinearLayout captchaInfo;
    private EditText captchaInput;
    private CountDownButton captchaButton;
    private TextView captchaTitle;

    public CashierVerifyGetCaptchaCodeView(Context context) {
        super(context);
    }

    public CashierVerifyGetCaptchaCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // Must come after bindViews, since it writes to captchaTitle, which is null until bound.
        setCaptchaTitle();
    }
    /**
     * 设置标题文字
     */
    private void setCaptchaTitle() {
        captchaTitle.setText(R.string.cashier_change_equipment_captcha);


    }
    private void bindViews() {
        captchaButton = (CountDownButton) findViewById(R.id.tv_get_captcha);
        // CashierVerifyView fetches this captch_info wrapper through this view and uses it as its
        // verification code row.
        captchaInfo = (LinearLayout) findViewById(R.id.captch_info);
        captchaTitle = (TextView) findViewById(R.id.tv_title_name);
        captchaInput = (EditText) findViewById(R.id.et_info);
        captchaInput.setHint(R.string.cashier_change_equipment_captcha_hint);//输入验证码
    }
    public CountDownButton getBtn() {
        return captchaButton;
    }

    public EditText getInfo() {
        return captchaInput;
    }
}

/*
 * A labelled input row pairing a title text with an editable field, bound after inflation.
 * CashierVerifyView uses it for its name, ID number and phone rows, and callers read the typed
 * text through getInfo.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * 内容如：手机号和验证码的
 */
public class CashierChangeEquipmentItemView extends LinearLayout {
    private TextView titleName;
    private EditText info;

    public CashierChangeEquipmentItemView(Context context) {
        super(context);
    }

    public CashierChangeEquipmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Both ids must be among the inflated children, or the matching getter returns null.
     */
    private void bindViews() {
        titleName = (TextView) findViewById(R.id.tv_title_name);
        info = (EditText) findViewById(R.id.et_info);
    }

    public EditText getInfo() {
        return info;
    }

    public TextView getTitleName() {
        return titleName;
    }
}

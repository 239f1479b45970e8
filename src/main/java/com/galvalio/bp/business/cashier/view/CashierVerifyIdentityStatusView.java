/*
 * A status block with a name text and an info text, found once inflation finishes. Getters return
 * them so a caller can show a state and its details.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * 身份验证信息，获取验证中
 */
public class CashierVerifyIdentityStatusView extends LinearLayout {
    private TextView statusName;
    private TextView statusInfo;

    public CashierVerifyIdentityStatusView(Context context) {
        super(context);
    }

    public CashierVerifyIdentityStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Ids are searched among this view's descendants; a missing id leaves its field null.
     */
    private void bindViews() {
        statusName = (TextView) findViewById(R.id.tv_status_name);
        statusInfo = (TextView) findViewById(R.id.tv_status_info);
    }

    public TextView getStatusInfo() {
        return statusInfo;
    }

    public TextView getStatusName() {
        return statusName;
    }

}

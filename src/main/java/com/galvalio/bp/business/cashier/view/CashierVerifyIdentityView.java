/*
 * A row showing a title text and a name text, bound from tv_title and tv_name_info after inflation
 * and returned through getters for a caller to fill.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public class CashierVerifyIdentityView extends RelativeLayout {
    private TextView titleInfo;
    private TextView nameInfo;
    public CashierVerifyIdentityView(Context context) {
        super(context);
    }

    public CashierVerifyIdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Fields stay null when the view is built in code, since onFinishInflate only runs after XML
     * inflation.
     */
    private void bindViews() {
        titleInfo = (TextView) findViewById(R.id.tv_title);
        nameInfo = (TextView) findViewById(R.id.tv_name_info);
    }

    public TextView getVerifyIdentityNameInfo() {
        return nameInfo;
    }

    public TextView getVerifyIdentityTitleInfo() {
        return titleInfo;
    }


}

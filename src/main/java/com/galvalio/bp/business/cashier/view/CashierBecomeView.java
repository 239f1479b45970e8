/*
 * A layout that exposes an identity block with its title and name texts, plus a password text and
 * an equipment text. All are found after XML inflation and returned through getters, so a caller
 * can fill them and attach click handling.
 */
package com.galvalio.bp.business.cashier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

public class CashierBecomeView extends LinearLayout {
    private RelativeLayout identityInfo;
    private TextView cashierPassword;
    private TextView cashierEquipment;

    private TextView identityTitle;
    private TextView identityNameInfo;
    public CashierBecomeView(Context context) {
        super(context);
    }

    public CashierBecomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        identityInfo = (RelativeLayout) findViewById(R.id.identity_info);
        // Title and name are searched inside identityInfo rather than the whole layout, so
        // tv_title and tv_name_info elsewhere on the page are not picked up. If identityInfo is
        // missing, these lookups throw a NullPointerException.
        identityTitle = (TextView) identityInfo.findViewById(R.id.tv_title);
        identityNameInfo = (TextView) identityInfo.findViewById(R.id.tv_name_info);
        cashierPassword = (TextView) findViewById(R.id.tv_cashier_password);
        cashierEquipment = (TextView) findViewById(R.id.tv_cashier_equipment);
    }

    public TextView getCashierEquipment() {
        return cashierEquipment;
    }

    public TextView getCashierPassword() {
        return cashierPassword;
    }

    public RelativeLayout getIdentityInfo() {
        return identityInfo;
    }

    public TextView getIdentityNameInfo() {
        return identityNameInfo;
    }

    public TextView getIdentityTitleInfo() {
        return identityTitle;
    }
}

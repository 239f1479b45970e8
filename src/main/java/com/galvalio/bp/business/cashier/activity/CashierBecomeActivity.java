/*
 * Screen for becoming a cashier. start launches it, adding FLAG_ACTIVITY_NEW_TASK for contexts
 * that are not an Activity; onCreate fills the title bar first and then hosts
 * BecomeCashierFragment with no arguments.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.BecomeCashierFragment;

/**
 * 成为收银员
 * @ClassName CashierBecomeActivity
 */
public class CashierBecomeActivity extends BaseTitleActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CashierBecomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    
    /**
     * Sets the title, then puts a help label on the right of the inherited titleBar;
     * BecomeHelpClickListener handles its click by opening the join rule page in H5Activity.
     */
    private void initViews(){
        String title = getString(R.string.cashier_become_activity_title);
        setTitleText(title);
        (titleBar).setRightText(getString(R.string.common_help));
        (titleBar).getRightText().setOnClickListener(new BecomeHelpClickListener(this));
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the fragment is shown.
        initViews();
        contentFragment = (BaseFragment) BecomeCashierFragment.instantiate(this, BecomeCashierFragment.class.getName(), null);
        showFragment(contentFragment);
    }
}

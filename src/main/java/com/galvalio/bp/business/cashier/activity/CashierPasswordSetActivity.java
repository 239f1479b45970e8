/*
 * Screen for setting the cashier password: start launches it, adding FLAG_ACTIVITY_NEW_TASK when
 * the caller is not an Activity, and onCreate sets the title and hosts PasswordSetFragment with no
 * arguments.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.cashier.page.PasswordSetFragment;

/**
 * 设置密码
 * @ClassName CashierPasswordSetActivity
 */
public class CashierPasswordSetActivity extends BaseTitleActivity {
    
    public static void start(Context context) {
        Intent intent = new Intent(context, CashierPasswordSetActivity.class);
        // A context that is not an Activity has no task to join, so Android needs the new-task
        // flag here.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.cashier_password_set_activity_title));
        contentFragment = (BaseFragment) PasswordSetFragment.instantiate(this, PasswordSetFragment.class.getName(), null);
        showFragment(contentFragment);
    }
}

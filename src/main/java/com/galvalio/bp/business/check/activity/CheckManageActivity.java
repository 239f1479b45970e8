/*
 * Hosts the reconciliation-management fragment under a title bar, passing the launching intent's
 * extras as its arguments. When a new intent reaches an existing instance, contentFragment is
 * rebuilt from that intent's extras and shown in place of the old one.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.check.fragment.ReconciliationManagementFragment;

/**
 * 对账管理页
 */
public class CheckManageActivity extends BaseTitleActivity {

    public static void start(Context context){
        // Unlike the other start helpers, this one builds the intent on the caller's own context.
        // NEW_TASK is added only when that context is not an Activity.
        Intent intent= new Intent(context, CheckManageActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.check_manage_title));
        loadFragment(getIntent());
    }

    private void loadFragment(Intent intent){
        // A null intent yields null fragment arguments rather than an exception.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        contentFragment = (BaseFragment) ReconciliationManagementFragment.instantiate(this,
                ReconciliationManagementFragment.class.getName(), bundle);
        showFragment(contentFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not change what getIntent() returns, so the new intent is passed in
        // explicitly.
        loadFragment(intent);
    }
}

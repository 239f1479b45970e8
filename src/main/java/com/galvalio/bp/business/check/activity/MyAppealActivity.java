/*
 * Shows the user's appeal list fragment under a title bar, passing the launching extras as its
 * arguments. The fragment is rebuilt whenever a new intent arrives.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTitleActivity;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.check.fragment.AppealListFragment;

/**
 * 我的申诉页
 */
public class MyAppealActivity extends BaseTitleActivity {

    public static void start(Context context){
        // The intent is built on the application context. The NEW_TASK check below is what lets a
        // non-Activity context launch it.
        Intent intent = new Intent(context.getApplicationContext(), MyAppealActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.reconciliation_management_my_appeal));
        loadFragment(getIntent());
    }
    private void loadFragment(Intent intent){
        // A null intent gives null fragment arguments.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        contentFragment = (BaseFragment) AppealListFragment.instantiate(this,
                AppealListFragment.class.getName(), bundle);
        showFragment(contentFragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The rebuilt fragment takes its arguments from the new intent's extras, not from
        // getIntent().
        loadFragment(intent);
    }
}

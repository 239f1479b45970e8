/*
 * Shows a bill's details as two fixed, equal-width tabs: settlement orders and adjustments. Both
 * tab fragments receive the same extras the activity was started with. start copies the caller's
 * bundle into the intent, and onCreate builds the pager after the base class has set up its views.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTabActivity;
import com.galvalio.bp.business.check.adapter.FragmentTabAdapter;
import com.galvalio.bp.business.check.fragment.ReconciliationFragment;
import com.galvalio.bp.business.check.fragment.SettleOrdersListFragment;

/**
 * 账单详情页
 */
public class BillDetailActivity extends BaseTabActivity {

    public static void start(Context context, Bundle bundle){
        // The intent is built on the application context, but startActivity is still called on the
        // caller's context. A non-Activity caller has no task to launch into, so it needs
        // NEW_TASK.
        Intent intent = new Intent(context.getApplicationContext(), BillDetailActivity.class);
        // With a null bundle the intent carries no extras, and both tab fragments then get null
        // arguments.
        if(bundle != null){
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.financial_reconciliation_detail));
        initTabs();
    }

    private void initTabs() {
        final FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        SettleOrdersListFragment settleOrdersListFragment = new SettleOrdersListFragment();
        // Each fragment gets its own setArguments call with the intent extras. Arguments must be
        // set before the fragment is attached.
        settleOrdersListFragment.setArguments(getIntent().getExtras());
        adapter.addFragment(settleOrdersListFragment, getString(R.string.financial_settle_title));
        ReconciliationFragment reconciliationFragment = new ReconciliationFragment();
        reconciliationFragment.setArguments(getIntent().getExtras());
        adapter.addFragment(reconciliationFragment, getString(R.string.financial_adjust_title));
        // The adapter is set on viewPager before setupWithViewPager, because the tab layout takes
        // its tabs and titles from the pager's adapter.
        viewPager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }
}

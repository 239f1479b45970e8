/*
 * Shows reconciliation data in four fixed tabs and places a my-appeal link in the title bar's
 * right text. The first two tabs are FinancialFragment instances created with different type
 * codes. The last two are separate CommodityBrandFragment instances. A tap on the right text goes
 * through FinancialSummaryClickListener to openMyAppeal, which starts MyAppealActivity from this
 * activity.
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
import com.galvalio.bp.business.check.fragment.CommodityBrandFragment;
import com.galvalio.bp.business.check.fragment.FinancialFragment;

/**
 * 对账数据
 */
public class FinancialSummaryActivity extends BaseTabActivity {

    public static void start(Context context, String title){
        Intent intent = new Intent(context.getApplicationContext(), FinancialSummaryActivity.class);
        intent.putExtra("title", title);
        // NEW_TASK is set only for non-Activity callers, which have no task to start the activity
        // in.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.financial_reconciliation));
        setRightText(getString(R.string.reconciliation_management_my_appeal));
        // The listener keeps a reference to this activity and calls back into openMyAppeal. That
        // method is package-visible so a listener in the same package can reach it.
        titleBar.getRightText().setOnClickListener(new FinancialSummaryClickListener(this));
        initTabs();
    }

    private void initTabs() {
        final FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The code string passed to newInstance is the only difference between the first two tabs.
        // Each tab needs its own fragment instance, since one fragment cannot sit in two pages.
        FinancialFragment financialFragmentByLeFu = FinancialFragment.newInstance("1003");
        adapter.addFragment(financialFragmentByLeFu, getString(R.string.financial_lefu));
        FinancialFragment financialFragmentByScanPay = FinancialFragment.newInstance("1006");
        adapter.addFragment(financialFragmentByScanPay, getString(R.string.financial_scan_pay));
        adapter.addFragment(new CommodityBrandFragment(), getString(R.string.financial_coupon));
        adapter.addFragment(new CommodityBrandFragment(), getString(R.string.falsh_buy));
        viewPager.setAdapter(adapter);
        // With four tabs, MODE_FIXED with GRAVITY_FILL splits the bar's width evenly among them.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }

    final void openMyAppeal(){
        // The activity itself is passed, so MyAppealActivity.start sees an Activity context and
        // adds no NEW_TASK flag.
        MyAppealActivity.start(this);
    }
}

/*
 * Builds its tabs from a bundle passed under the fragments extra. The order list inside it gives
 * the tab sequence, each entry names a fragment class, and the bundle stored under that same entry
 * becomes the fragment's arguments. Without that bundle no adapter is created, and initPager
 * returns before configuring the tabs.
 */
package com.galvalio.bp.business.check.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水详情
 */
public class TransactionFlowActivity extends BaseTabActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.reconciliation_management_transaction_flow));
        Bundle bundle = getIntent().getBundleExtra("fragments");
        initPager(bundle);
    }

    private void initPager(Bundle bundle) {
        viewPager.setAdapter(createAdapter(bundle));
        if (viewPager.getAdapter() == null) {
            return;
        }
        // More than four pages makes the tabs scrollable. Five pages give MODE_SCROLLABLE, while
        // four give MODE_FIXED.
        tabLayout.setTabMode(viewPager.getAdapter().getCount() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    private FragmentPagerAdapter createAdapter(Bundle bundle) {
        TransactionFlowPagerAdapter adapter = null;
        if (bundle != null) {
            List<Fragment> fragments = new ArrayList<Fragment>();
            List<String> order = bundle.getStringArrayList("order");
            // The bundle must contain an order list. getStringArrayList returns null for a missing
            // key.
            for (String name : order) {
                // 名称中 "#" 之后的部分只用于区分同一个类的多个页签
                String clsname =
                        name.contains("#")
                                ? name.substring(0, name.indexOf("#"))
                                : name;
                // Arguments are looked up by the full entry name, suffix included, so two tabs of
                // one class can carry different bundles. For example, "Foo#2" instantiates Foo
                // with the bundle stored under "Foo#2".
                fragments.add(Fragment.instantiate(this, clsname, bundle.getBundle(name)));
            }
            adapter = new TransactionFlowPagerAdapter(this, getSupportFragmentManager(), fragments);
        }
        return adapter;
    }
}

package com.galvalio.bp.base.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.galvalio.bp.R;

/**
 * A title screen whose content is a tab strip over a pager; the subclass sets the adapter.
 */
public class BaseTabActivity extends BaseTitleActivity {

    protected TabLayout tabLayout;

    protected ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.base_tab_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.base_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.base_tab_pager);
    }
}

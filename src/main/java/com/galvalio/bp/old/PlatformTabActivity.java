/*
 * Opens a screen of swipeable tab pages. Callers describe the pages with TabArgsBuilder and pass
 * the bundle and a title through createIntent. onCreate turns each class name in the bundle's
 * "order" list into a fragment with its own argument bundle and feeds them to a ViewPager, whose
 * adapter, page listener and close listener are given this activity. A TabLayout follows the
 * pager, and setTabCallback keeps a callback in a package-visible field.
 */
package com.galvalio.bp.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts tab pages under a toolbar. The tabs come from a TabArgsBuilder bundle: an "order" list of
 * fragment class names and, under each name, that page's arguments (with its "title").
 */
public class PlatformTabActivity extends BaseFragmentActivity {

    private Toolbar toolbar;
    TabCallback tabCallback;

    /**
     * Told when another tab page is selected.
     */
    public interface TabCallback {
        void onTabChanged();
    }

    /**
     * Builds the tab bundle; tabs keep the order of their first addTab.
     */
    public static class TabArgsBuilder {
        private final Bundle bundle = new Bundle();
        private final ArrayList<String> order = new ArrayList<String>();

        public TabArgsBuilder addTab(String fragmentClass, String title) {
            // The title lives in the page's own args under "title", so putArg with the key "title"
            // for the same class replaces it.
            pageArgs(fragmentClass).putString("title", title);
            return this;
        }

        public TabArgsBuilder putArg(String fragmentClass, String key, String value) {
            pageArgs(fragmentClass).putString(key, value);
            return this;
        }

        /**
         * A page's bundle is created, and its position fixed, on its first mention only, by addTab
         * or putArg alike; e.g. putArg(B), addTab(A), addTab(B) gives the order [B, A].
         */
        private Bundle pageArgs(String fragmentClass) {
            Bundle args = bundle.getBundle(fragmentClass);
            if (args == null) {
                args = new Bundle();
                bundle.putBundle(fragmentClass, args);
                order.add(fragmentClass);
            }
            return args;
        }

        public Bundle build() {
            // The order list is stored beside the page bundles, and the builder's own bundle is
            // returned rather than a copy.
            bundle.putStringArrayList("order", order);
            return bundle;
        }
    }

    public static Intent createIntent(Context context, String title, Bundle tabs) {
        Intent intent = new Intent(context, PlatformTabActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fragments", tabs);
        return intent;
    }

    public void setTabCallback(TabCallback tabCallback) {
        this.tabCallback = tabCallback;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_tab);
        toolbar = (Toolbar) findViewById(R.id.platform_tab_toolbar);
        ((TextView) toolbar.findViewById(R.id.platform_tab_title)).setText(getIntent().getStringExtra("title"));
        toolbar.setNavigationIcon(R.mipmap.ic_left_arrow);
        toolbar.setNavigationOnClickListener(new PlatformTabCloseListener(this));

        List<Fragment> fragments = new ArrayList<Fragment>();
        Bundle tabs = getIntent().getBundleExtra("fragments");
        // Without the bundle or its order list the pager simply gets no pages.
        if (tabs != null && tabs.getStringArrayList("order") != null) {
            for (String name : tabs.getStringArrayList("order")) {
                // Each page is built from its class name with its own args; a name with no bundle
                // gets null args.
                fragments.add(Fragment.instantiate(this, name, tabs.getBundle(name)));
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.platform_tab_pager);
        pager.setAdapter(new TabFragmentAdapter(this, getSupportFragmentManager(), fragments));
        pager.addOnPageChangeListener(new PlatformTabPageListener(this));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.platform_tab_layout);
        // More than four tabs scroll, e.g. five tabs give MODE_SCROLLABLE; four or fewer share the
        // bar's width.
        tabLayout.setTabMode(fragments.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Called after the adapter is set, so the tabs are filled from the pager's pages.
        tabLayout.setupWithViewPager(pager);
    }
}

/*
 * Supplies the main screen's pages and tab views. The constructor stores three fragment class
 * names in page order and builds one tab view per entry of home_tab_titles, with icons from
 * home_tab_icons. getItem instantiates a fragment by class name whenever the pager asks for a
 * page. getTab returns the prebuilt view, and setHomeMessageNum shows a count on the second tab.
 */
package com.galvalio.bp.business.safari.adapter;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.safari.settings.SafariHomeFragment;
import com.galvalio.bp.business.safari.settings.SafariMessageFragment;
import com.galvalio.bp.business.safari.settings.SettingsFragment;
import com.galvalio.bp.business.safari.view.SafariTabContainer;
import com.mirero.base.app.AppContext;
import com.mirero.widget.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class SafariTabPagerAdapter extends FragmentPagerAdapter
    implements PagerSlidingTabStrip.TabProvider {

    private List<PagerSlidingTabStrip.Tab> tabs;
    private List<String> fragmentClassNames;

    public SafariTabPagerAdapter(FragmentManager fm) {
        super(fm);
        initFragmentNames();
        initTabs();
    }

    private void initFragmentNames() {
        fragmentClassNames = new ArrayList<String>();

        fragmentClassNames.add(SafariHomeFragment.class.getName());
        fragmentClassNames.add(SafariMessageFragment.class.getName());
        fragmentClassNames.add(SettingsFragment.class.getName());
    }

    private void initTabs() {
        tabs = new ArrayList<>();

        Resources resources = AppContext.getContext().getResources();
        String[] titles = resources.getStringArray(R.array.home_tab_titles);
        TypedArray drawables = resources.obtainTypedArray(R.array.home_tab_icons);

        for (int i = 0; i < titles.length; i++) {
            SafariTabContainer view = SafariTabContainer.inflate(AppContext.getContext());
            view.getText().setText(titles[i]);
            // Icons are matched to titles by index, so the icon array needs the same order and at
            // least as many entries as titles; a missing entry falls back to View.NO_ID and
            // getDrawable throws.
            Drawable drawable = resources.getDrawable(drawables.getResourceId(i, View.NO_ID));
            view.getText().setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

            PagerSlidingTabStrip.Tab tab = new PagerSlidingTabStrip.Tab(titles[i], view);
            tabs.add(tab);
        }
        // The TypedArray is returned for reuse once all icons are read and must not be touched
        // afterwards.
        drawables.recycle();
    }

    @Override
    public Fragment getItem(int position) {
        String className = fragmentClassNames.get(position);
        return Fragment.instantiate(AppContext.getContext(), className);
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three names in fragmentClassNames, which getItem indexes by
        // position, so adding a page means changing both.
        return 3;
    }

    @Override
    public PagerSlidingTabStrip.Tab getTab(int position) {
        // Positions beyond the built tabs yield null; for example, a two-title array returns null
        // for position 2.
        if (position >= tabs.size()) {
            return null;
        }
        return tabs.get(position);
    }

    public void setHomeMessageNum(int num) {
        // 第二个标签对应消息页
        SafariTabContainer view = ((SafariTabContainer) tabs.get(1).getTabView());
        view.setMessageNum(num);
    }
}

/*
 * Pager adapter that gives each tab a BrowserFragment loading baseUrl plus that tab's path suffix,
 * with pageParam passed along. One fragment per title is created up front in the constructor.
 * instantiateItem re-applies the url and the param to whichever fragment the FragmentManager
 * returns. refreshPages makes every page report POSITION_NONE, so the pager rebuilds its pages.
 */
package com.galvalio.bp.old.browser;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BrowserPagerAdapter extends FragmentPagerAdapter {
    private String[]                    titles;
    private String[]                    pathSuffixes;
    private String                      baseUrl;
    private String                      pageParam;
    /**
     * Set only by refreshPages and never cleared in this class, so every later getItemPosition
     * call also returns POSITION_NONE.
     */
    private boolean                     needsRefresh;

    private List<BrowserFragment>       fragments = new ArrayList<BrowserFragment>();
    private int currentPosition;

    public BrowserPagerAdapter(FragmentManager fragmentManager, String[] titles, String baseurl, String[] pathSuffixes, String pageParam) {
        super(fragmentManager);
        needsRefresh = false;
        this.pathSuffixes = pathSuffixes;
        this.titles = titles;
        this.baseUrl = baseurl;
        this.pageParam = pageParam;
        // Needs non-null titles and at least titles.length suffixes. For example, base "/shop/"
        // with suffixes {"a","b"} gives fragments for "/shop/a" and "/shop/b".
        for (int i = 0; i < titles.length; i++) {
            BrowserFragment f = BrowserFragment.newInstance(baseUrl + pathSuffixes[i]);
            f.setPageParam(pageParam);
            fragments.add(f);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        if (needsRefresh) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // currentPosition is recorded even when null is returned. null comes back when
        // pathSuffixes is empty.
        this.currentPosition = position;
        if (pathSuffixes != null && pathSuffixes.length > 0) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager can hand back a fragment it already holds for this position instead of one
        // from the fragments list, so the url and the param are set again here.
        BrowserFragment f = (BrowserFragment) super.instantiateItem(container, position);
        f.setUrl(baseUrl + pathSuffixes[position]);
        f.setPageParam(pageParam);
        return f;
    }

    @Override
    public int getCount() {
        // Without titles, the pager still shows one page.
        return null == titles ? 1 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null == titles ? "" : titles[position];
    }

    public void refreshPages() {
        needsRefresh = true;
        notifyDataSetChanged();
    }

}

/*
 * A horizontally scrolling row of tabs bound to a ViewPager, with an underline that slides between
 * tabs as the pages move. setViewPager needs a pager that already has an adapter: it rebuilds one
 * equal-width tab per page, using the adapter's TabProvider view when there is one and a centred
 * TextView of the title otherwise, and registers a page listener. The listener feeds position and
 * scroll fraction into select, which stores them for onDraw and marks the pager's current tab
 * selected. A tab click only sets the pager's item; the strip then follows through the listener.
 */
package com.mirero.widget.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab strip for a ViewPager whose tabs are custom views: the pager's adapter is a TabProvider and
 * each page shows the view of its Tab. A tap selects the page; the current tab is selected and
 * underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Implemented by the pager adapter to supply one tab per page.
     */
    public interface TabProvider {
        /**
         * Asked once per page while tabs are built; a null tab or a tab without a view falls back
         * to a text tab.
         */
        Tab getTab(int position);
    }

    public static class Tab {
        private final String title;
        private final View tabView;

        public Tab(String title, View tabView) {
            this.title = title;
            this.tabView = tabView;
        }

        public View getTabView() {
            return tabView;
        }
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private final PageListener pageListener = new PageListener(this);
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport lets the weighted tabs stretch across the strip's full width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Without this onDraw would not run, since a view group skips its own drawing by default.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFD33B32);
        // Two density-independent pixels, e.g. 6 px at density 3.
        indicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            // Detaching from the previous pager keeps its scrolls from moving this strip.
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        // Tabs are rebuilt from scratch, so calling this again after the adapter's count changes
        // refreshes them.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i);
        }
        select(pager.getCurrentItem(), 0f);
    }

    /**
     * The provider's view, or the page title in a plain text view when the page has none.
     */
    private void addTab(int position) {
        Tab tab = pager.getAdapter() instanceof TabProvider ? ((TabProvider) pager.getAdapter()).getTab(position) : null;
        View view = tab != null ? tab.getTabView() : null;
        if (view == null) {
            TextView text = new TextView(getContext());
            // The Tab's title is read only for this fallback text view.
            CharSequence title = tab != null ? tab.title : pager.getAdapter().getPageTitle(position);
            text.setText(title);
            text.setGravity(android.view.Gravity.CENTER);
            view = text;
        }
        // A view has at most one parent, and adding one that still has a parent throws, so a view
        // reused from an earlier build is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setFocusable(true);
        view.setOnClickListener(new TabClickListener(pager, position));
        // Width 0 with weight 1 gives every tab an equal share of the width.
        tabsContainer.addView(view, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    void select(int position, float offset) {
        currentPosition = position;
        currentOffset = offset;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // Selection follows the pager's current item, not the position passed in, which during
            // a swipe is the leftmost visible page.
            tabsContainer.getChildAt(i).setSelected(i == pager.getCurrentItem());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Slides the underline toward the next tab by the scroll fraction, e.g. offset 0.25
        // between tabs at 0..100 and 100..200 draws from 25 to 125.
        if (next != null && currentOffset > 0f) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    static class PageListener extends ViewPager.SimpleOnPageChangeListener {
        final PagerSlidingTabStrip strip;

        PageListener(PagerSlidingTabStrip strip) {
            this.strip = strip;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost visible page and positionOffset the fraction scrolled past
            // it, from 0 up to but not including 1.
            strip.select(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            strip.select(position, 0f);
        }
    }

    static class TabClickListener implements View.OnClickListener {
        final ViewPager pager;
        final int position;

        TabClickListener(ViewPager pager, int position) {
            this.pager = pager;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Indicator and selection update through the page listener, not here.
            pager.setCurrentItem(position);
        }
    }
}

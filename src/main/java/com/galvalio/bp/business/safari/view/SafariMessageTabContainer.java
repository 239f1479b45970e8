/*
 * Two-tab bar for messages, system and notice, each with an indicator line and a count badge.
 * After inflation it selects the system tab and attaches SystemTabClickListener and
 * NoticeTabClickListener, which flip the selection through selectTab, record the choice in
 * selectedTab and call the OnTabChangedListener. The badge setters show the count, hide it at zero
 * or below, and show "..." from 100 up.
 */
package com.galvalio.bp.business.safari.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;

/**
 * 消息标签栏
 */
public class SafariMessageTabContainer extends LinearLayout {

    RelativeLayout systemTab;
    RelativeLayout noticeTab;

    private View systemTabIndicator;
    private View noticeTabIndicator;

    private TextView sysDot;
    private TextView noticeDot;

    /**
     * Set to 1 for system or 2 for notice only by a click; it starts at 0 even though the system
     * tab is shown selected.
     */
    int selectedTab;

    public interface OnTabChangedListener {
        /**
         * @param tab 1 for system tab; 2 for notice tab
         */
        void onTabChanged(int tab);
    }

    /**
     * Optional; the tab click listeners test it for null before calling, and it is not called for
     * the starting selection.
     */
    OnTabChangedListener tabListener;

    public SafariMessageTabContainer(Context context) {
        super(context);
    }

    public SafariMessageTabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafariMessageTabContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initViews() {
        systemTab = (RelativeLayout) findViewById(R.id.rel_mess_system);
        noticeTab = (RelativeLayout) findViewById(R.id.rel_mess_notice);
        sysDot = (TextView) findViewById(R.id.tv_dot_system);
        noticeDot = (TextView) findViewById(R.id.tv_dot_notice);
        systemTabIndicator = findViewById(R.id.safari_msg_tab_sys);
        noticeTabIndicator = findViewById(R.id.safari_msg_tab_notice);

        // Sets the starting state to system without notifying tabListener.
        selectTab(true);
        systemTab.setOnClickListener(new SystemTabClickListener(this));
        noticeTab.setOnClickListener(new NoticeTabClickListener(this));
    }

    /**
     * 选择Tab
     *
     * @param system true, 系统消息; false, 通知
     */
    final void selectTab(boolean system) {
        // The click listeners test this selected state, so a click on the tab already selected is
        // ignored.
        systemTab.setSelected(system);
        noticeTab.setSelected(!system);

        // Indicators use INVISIBLE rather than GONE, so the hidden one keeps its space and the
        // layout does not shift.
        if (system) {
            systemTabIndicator.setVisibility(View.VISIBLE);
            noticeTabIndicator.setVisibility(View.INVISIBLE);
        } else {
            noticeTabIndicator.setVisibility(View.VISIBLE);
            systemTabIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setNoticeDot(int noticeNum) {
        // Example: 0 or -3 hides the badge, 42 shows "42", and 100 or more shows "...", so the
        // text never exceeds two digits.
        if (noticeNum <= 0) {
            noticeDot.setVisibility(View.INVISIBLE);
        } else if (noticeNum < 100) {
            noticeDot.setVisibility(View.VISIBLE);
            noticeDot.setText(String.valueOf(noticeNum));
        } else {
            noticeDot.setVisibility(View.VISIBLE);
            noticeDot.setText("...");
        }
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        tabListener = listener;
    }

    /**
     * Same thresholds as setNoticeDot, applied to the system badge.
     */
    public void setSysDot(int systemNum) {
        if (systemNum <= 0) {
            sysDot.setVisibility(View.INVISIBLE);
        } else if (systemNum < 100) {
            sysDot.setVisibility(View.VISIBLE);
            sysDot.setText(String.valueOf(systemNum));
        } else {
            sysDot.setVisibility(View.VISIBLE);
            sysDot.setText("...");
        }
    }

}

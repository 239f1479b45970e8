/*
 * Header bar of the reconciliation screen with three radio tabs (today, yesterday, custom range)
 * and a query-time label. onFinishInflate wires the buttons to onClick and starts on today with
 * today's date. onClick forwards taps to the registered OnTabSelectedListener, and the host calls
 * setTabFocus and setQueryTime to record the active tab and the range shown. selectedTabId is the
 * shared state: onClick drops today or yesterday taps when that tab is already the selected one.
 */
package com.galvalio.bp.business.check.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.common.utils.DateUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.ViewInflater;

/**
 * 财务对账顶部自定义布局
 */
public class FinancialTopView extends LinearLayout implements View.OnClickListener {
    private RadioButton todayButton;
    private RadioButton yesterdayButton;
    private RadioButton customButton;
    private TextView queryTimeView;
    
    /**
     * Changed only by setTabFocus, never by a click, so the host must call setTabFocus after
     * handling a tab callback or repeated taps on the same tab keep firing.
     */
    private int selectedTabId = R.id.date_today;
    private OnTabSelectedListener listener;

    public FinancialTopView(Context context) {
        super(context);
    }

    public FinancialTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinancialTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static FinancialTopView inflate(Context context) {
        return (FinancialTopView) ViewInflater.inflate(context, R.layout.financial_top_view);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.date_today:
            if (R.id.date_today != selectedTabId) {
                // setOnTabSelectedListener must have been called before the user taps any tab,
                // because listener is used here without a check.
                listener.onTodayClick();
            }
            break;
        case R.id.date_yesterday:
            if (R.id.date_yesterday != selectedTabId) {
                listener.onYesterdayClick();
            }
            break;
        case R.id.date_custom:
            // The custom tab notifies even when it is already selected, so the user can pick a new
            // range again.
            listener.onCustomClick();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        todayButton = (RadioButton) findViewById(R.id.date_today);
        yesterdayButton = (RadioButton) findViewById(R.id.date_yesterday);
        customButton = (RadioButton) findViewById(R.id.date_custom);
        queryTimeView = (TextView) findViewById(R.id.query_time);

        todayButton.setOnClickListener(this);
        yesterdayButton.setOnClickListener(this);
        customButton.setOnClickListener(this);

        todayButton.setChecked(true);
        queryTimeView.setText(getContext().getString(R.string.query_time, DateUtils.today()));
    }

    /**
     * 设置查询时间
     * @param queryTime
     */
    public void setQueryTime(String queryTime) {
        queryTimeView.setText(queryTime);
    }
    
    /**
     * Stores the id and checks the matching button; an unknown id is still stored but leaves every
     * button unchanged.
     */
    public void setTabFocus(int id){
        selectedTabId = id;
        switch (id) {
        case R.id.date_today:
            todayButton.setChecked(true);
            break;
        case R.id.date_yesterday:
            yesterdayButton.setChecked(true);
            break;
        case R.id.date_custom:
            customButton.setChecked(true);
            break;

        default:
            break;
        }
    }
    
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 当选择tab项时候调用
     */
    public interface OnTabSelectedListener {
        void onTodayClick();
        void onYesterdayClick();
        void onCustomClick();
    }
}

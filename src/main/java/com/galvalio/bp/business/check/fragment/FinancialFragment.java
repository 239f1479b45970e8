/*
 * Financial settlement list filtered by a type from its arguments and a date range picked by the
 * user. The top tab view offers today, yesterday or a custom range from a date-range dialog. Each
 * choice sets startDate and endDate and then calls refreshQuery, which updates the shown query
 * text, passes the range to FinancialLoader and reloads through lazyLoad. The adapter and loader
 * are both built with the same queryType.
 */
package com.galvalio.bp.business.check.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseListFragment;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.business.check.adapter.FinancialAdapter;
import com.galvalio.bp.business.check.loader.FinancialLoader;
import com.galvalio.bp.business.check.model.FinancialModel;
import com.galvalio.bp.business.check.view.FinancialTopView;
import com.galvalio.bp.common.utils.DateUtils;
import com.galvalio.bp.old.util.DateRangeUtils;
import com.galvalio.material.datetimepicker.date.DateRangePickerDialog;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

import java.util.Calendar;

/**
 * Description   财务结算
 */
public class FinancialFragment extends BaseListFragment<FinancialModel.Item> implements FinancialTopView.OnTabSelectedListener, DateRangePickerDialog.OnDateSetListener {

    // 查询参数
    private String queryType;
    /**
     * Dates are "yyyy-MM-dd" strings; they stay null until a tab is chosen or a custom range
     * passes validation.
     */
    private String startDate;
    private String endDate;

    // 日期类型选择View
    private FinancialTopView dateTypeView;
    
    /**
     * Puts the type under the "type" key, which onPreInit reads back into queryType.
     */
    public static FinancialFragment newInstance(String type) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        FinancialFragment financialFragment = new FinancialFragment();
        financialFragment.setArguments(bundle);
        return financialFragment;
    }

    @Override
    protected void onPreInit() {

        Bundle bundle = getArguments();
        if(bundle != null) {
            queryType = bundle.getString("type");
        }
    }

    @Override
    protected ListItemAdapter<FinancialModel.Item> createAdapter() {
        // Both the adapter here and the loader in createAccessor are built with queryType, so they
        // agree on which bill type is listed.
        return new FinancialAdapter(queryType);
    }

    @Override
    protected DataLoader<FinancialModel.Item> createAccessor() {
        return new FinancialLoader(queryType);
    }

    /**
     * The dialog opens at today's date and cannot be dismissed by touching outside or pressing
     * back; it closes through its own controls, and a valid range arrives in onDateSet.
     */
    protected void showDatePicker() {

        // 日期选择
        final Calendar calendar = Calendar.getInstance();
        DateRangePickerDialog picker = DateRangePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // getResources().getColor(int) is the older single-argument form that takes no theme.
        picker.setAccentColor(getResources().getColor(R.color.accent));
        picker.setStartText(ResourceUtils.getString(R.string.date_start_text));
        picker.setEndText(ResourceUtils.getString(R.string.date_end_text));
        picker.setTabSelector(R.drawable.date_tab_selector);
        picker.show(getFragmentManager(), "Datepickerdialog");
        picker.setCancelable(false);
    }

    @Override
    public void onTodayClick() {
        // The chained assignment sets start and end to the same day, so refreshQuery sees a
        // zero-day span and shows the single-date text.
        FinancialFragment.this.startDate = endDate = DateUtils.today();
        refreshQuery();
        dateTypeView.setTabFocus(R.id.date_today);
    }

    @Override
    public void onYesterdayClick() {
        FinancialFragment.this.startDate = endDate = DateUtils.yesterday();
        refreshQuery();
        dateTypeView.setTabFocus(R.id.date_yesterday);
    }

    @Override
    public void onCustomClick() {
        // Custom only opens the picker; the tab focus and query change later, and only if
        // onDateSet accepts the range.
        showDatePicker();
    }
    
    @Override
    protected void onTopViewCreated(FrameLayout container) {
        // Runs when the base class builds the top area. dateTypeView must exist before any tab
        // callback, because every path into refreshQuery uses it.
        dateTypeView = FinancialTopView.inflate(getContext());
        dateTypeView.setOnTabSelectedListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        container.addView(dateTypeView, params);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDateSet(DateRangePickerDialog datePickerDialog, int year, int month, int day, int endYear, int endMonth, int endDay) {
        // The picker's month is zero-based, so it is shifted by one and padded: month 0, day 5
        // gives "-01-05".
        String startDate = year + "-" + DateUtils.padTwoDigits(month + 1) + "-" + DateUtils.padTwoDigits(day);
        String endDate = endYear + "-" + DateUtils.padTwoDigits(endMonth + 1) + "-" + DateUtils.padTwoDigits(endDay);
        // The checks run in order and the first one that fails shows its message and returns. The
        // earlier range, tab and list are then left unchanged.
        if (DateUtils.isAfter(startDate, DateUtils.today())) {
            String message = getContext().getString(R.string.date_error_1);
            ToastUtils.show(message);
            return;
        }
        if (DateUtils.isAfter(endDate, DateUtils.today())) {
            String message = getContext().getString(R.string.date_error_2);
            ToastUtils.show(message);
            return;
        }
        // Too-long ranges are rejected by DateRangeUtils.isRangeTooLong before the year check
        // runs.
        if (DateRangeUtils.isRangeTooLong(startDate, endDate)) {
            String message = getContext().getString(R.string.date_error_3);
            ToastUtils.show(message);
            return;
        }
        // A range that crosses into another year is rejected even if it is short, for example from
        // the last day of one year to the first of the next.
        if (year != endYear) {
            String message = getContext().getString(R.string.date_error_9);
            ToastUtils.show(message);
            return;
        }
        // The fields are written only after every check passes, so a rejected pick never leaves a
        // half-updated range.
        this.startDate = startDate;
        this.endDate = endDate;
        refreshQuery();
        dateTypeView.setTabFocus(R.id.date_custom);
    }

    /**
     * startDate, endDate and dateTypeView must already be set before this runs. The casts assume
     * the adapter and accessor are the FinancialAdapter and FinancialLoader made in createAdapter
     * and createAccessor.
     */
    private void refreshQuery() {

        // The same text goes to the top view and the adapter, so the header and the list rows show
        // the same range.
        String text;
        // 如果相差1天以上就按区间显示
        if (DateUtils.daysBetween(startDate, endDate) >= 1) {
            // A span of one day or more uses the two-date format, for example a custom start and
            // end one day apart.
            text = getString(R.string.query_when_time, startDate, endDate);
        } else {
            // A zero-day span, as with the today or yesterday tabs, shows only the start date.
            text = getString(R.string.query_time, startDate);
        }
        // 改变时间显示
        dateTypeView.setQueryTime(text);
        ((FinancialAdapter) adapter).setQueryTime(text);
        // 设置时间
        ((FinancialLoader) accessor).setDateRange(startDate, endDate);
        // 刷新列表
        lazyLoad();
    }
}

/*
 * Shows redemption counts for a chosen date range on a swipe-to-refresh screen. The segmented
 * radio group sets today or yesterday directly, while the custom radio opens a date range dialog
 * whose onDateSet checks the range and stores it. Each path writes startDate and endDate and then
 * calls loadData, which requests a summary through MarketingApi. HomeSummaryResponseListener then
 * calls showSummary. Tapping a category container opens a detail screen with startTime, endTime
 * and a type string. selectedId remembers the applied radio so DatePickerDismissListener can
 * restore it; 0 marks the state before the first selection.
 */
package com.galvalio.bp.old.biz.marketing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.error.TextErrorListener;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.widget.SegmentedGroup;
import com.galvalio.material.datetimepicker.date.DateRangePickerDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Calendar;

public class MarketingHomeFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, 
        DateRangePickerDialog.OnDateSetListener {

    private SwipeRefreshLayout refreshLayout;
    private SegmentedGroup segmentedGroup;
    private RadioButton todayRadio, yesterdayRadio, customRadio;
    private TextView queryTimeText, chargeOffTotalCountText, redChargeCountText, shakeChargeCountText, couponsChargeCountText, generalCouponsChargeCountText;
    private RelativeLayout totalCouponsContainer;
    private RelativeLayout noNetContainer;

    /**
     * Range bounds read by loadData, the query-time label and onClick's arguments; onDateSet
     * writes them as year-MM-dd with zero-padded month and day.
     */
    private String startDate;
    private String endDate;
    /**
     * Id of the radio whose range is applied. It starts at 0, which onCheckedChanged reads as the
     * first selection, and is package-private so DatePickerDismissListener can read it.
     */
    int selectedId;

    @Override
    protected View createContentView(ViewStubCompat stubView) {
        // The layout is inflated into the stub supplied by ProgressFragment, then initViews binds
        // every field that later methods use.
        stubView.setLayoutResource(R.layout.fragment_marketing_home);
        View view = stubView.inflate();

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.marketing_swipe);
        segmentedGroup = (SegmentedGroup) view
                .findViewById(R.id.segmented_group);

        todayRadio = (RadioButton) view.findViewById(R.id.today);
        yesterdayRadio = (RadioButton) view.findViewById(R.id.yesterday);
        customRadio = (RadioButton) view.findViewById(R.id.other);

        queryTimeText = (TextView) view.findViewById(R.id.query_time);
        chargeOffTotalCountText = (TextView) view
                .findViewById(R.id.chargeoff_total_count);
        redChargeCountText = (TextView) view
                .findViewById(R.id.red_charge_count);
        shakeChargeCountText = (TextView) view
                .findViewById(R.id.shake_charge_count);
        couponsChargeCountText = (TextView) view
                .findViewById(R.id.coupons_charge_count);
        generalCouponsChargeCountText = (TextView) view
                .findViewById(R.id.general_coupons_charge_count);
        totalCouponsContainer = (RelativeLayout) view
                .findViewById(R.id.total_coupons_container);
        noNetContainer = (RelativeLayout) view
                .findViewById(R.id.home_no_net);

        // A click listener, not the group's change callback, opens the picker, so tapping custom
        // while it is already checked still shows the dialog.
        customRadio.setOnClickListener(new OtherDateClickListener(this));
        segmentedGroup.setOnCheckedChangeListener(this);
        refreshLayout.setColorSchemeResources(R.color.accent);
        refreshLayout.setOnRefreshListener(this);

        // The four category containers and the reload button share onClick, which tells them apart
        // by view id.
        view.findViewById(R.id.red_container).setOnClickListener(this);
        view.findViewById(R.id.shake_container).setOnClickListener(this);
        view.findViewById(R.id.coupons_container).setOnClickListener(this);
        view.findViewById(R.id.general_coupons_container).setOnClickListener(this);

        view.findViewById(R.id.reload).setOnClickListener(this);
        // Done last, after the group listener is attached. It fires onCheckedChanged, which (when
        // isAdded() holds) sets both dates to today without loading.
        todayRadio.setChecked(true);
    }

    @Override
    protected void loadData() {

        // Without a network no request is sent, and the no-network panel replaces the counts.
        if (AppUtils.isNetworkAvailable()) {
            totalCouponsContainer.setVisibility(View.VISIBLE);
            noNetContainer.setVisibility(View.GONE);

            // Turned off again by HomeSummaryResponseListener through stopRefreshing, once a non-null
            // summary arrives.
            refreshLayout.setRefreshing(true);
            // Only the end date goes through DateUtils.toRequestEndDate; the start date is sent as
            // stored, and "summary" is the type string for the home totals.
            MarketingApi.requestSummary(startDate,
                    DateUtils.toRequestEndDate(endDate), "summary",
                    new HomeSummaryResponseListener(this), new TextErrorListener());
        } else {
            // Clears a spinner left running by a swipe that happened while offline.
            stopRefreshing();
            totalCouponsContainer.setVisibility(View.GONE);
            noNetContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The total uses its own format string and the four category counts share one. Called only
     * after HomeSummaryResponseListener has checked isAdded and rejected a null summary.
     */
    void showSummary(MarketingSummary summary) {

        chargeOffTotalCountText.setText(getString(
                R.string.anal_charge_total_count, summary.chargeOffTotalCount));

        redChargeCountText.setText(getString(
                R.string.anal_charge_count, summary.redbagChargeCount));
        shakeChargeCountText.setText(getString(
                R.string.anal_charge_count, summary.shakeChargeCount));
        couponsChargeCountText.setText(getString(
                R.string.anal_charge_count, summary.couponChargeCount));
        generalCouponsChargeCountText.setText(getString(
                R.string.anal_charge_count, summary.commonCouponChargeCount));
    }

    /**
     * Checks isRefreshing first, so calling it when no refresh is running changes nothing; used by
     * the response listener and by the offline branch of loadData.
     */
    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe reloads the current range without changing the dates.
        loadData();
    }

    @Override
    public void onDateSet(DateRangePickerDialog datePickerDialog, int year,
            int monthOfYear, int dayOfMonth, int yearEnd, int monthEnd, int dayEnd) {

        // The custom radio is checked before the range is checked, so it stays checked even when a
        // toast rejects the range and the earlier dates are kept.
        selectedId = R.id.other;
        checkDateRadio(selectedId);

        // monthOfYear is zero-based, hence the +1: month index 0 and day 5 give "-01-05".
        String startDate = year + "-" + twoDigits(monthOfYear + 1) + "-"
                + twoDigits(dayOfMonth);

        String endDate = yearEnd + "-" + twoDigits(monthEnd + 1) + "-"
                + twoDigits(dayEnd);

        // The three checks run in order: start after today, end after today, start after end. Only
        // the first one that fails shows its toast, and nothing is stored or loaded.
        if (DateUtils.isAfter(startDate,
                DateUtils.today())) {
            Toast.makeText(getActivity(),
                    getString(R.string.date_error_1),
                    Toast.LENGTH_LONG)
                    .show();
        } else if (DateUtils.isAfter(
                endDate,
                DateUtils.today())) {
            Toast.makeText(getActivity(),
                    getString(R.string.date_error_2),
                    Toast.LENGTH_LONG)
                    .show();
        } else if (DateUtils.isAfter(startDate, endDate)) {
            Toast.makeText(getActivity(),
                    getString(R.string.date_error_3),
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            // Only a range that passes all three checks reaches here; the label is updated before
            // the request starts.
            this.startDate = startDate;
            this.endDate = endDate;
            updateQueryTimeText();
            loadData();
        }
    }

    private void updateQueryTimeText() {
        // When the bounds are at least one day apart, both dates are shown; a single day
        // (daysBetween below 1) shows only startDate.
        if (DateUtils.daysBetween(startDate, endDate) >= 1) {
            queryTimeText.setText(getString(
                    R.string.query_when_time, startDate,
                    endDate));
        } else {
            queryTimeText.setText(getString(
                    R.string.query_time, startDate));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // While the fragment is detached, a check neither sets dates nor loads.
        if (!isAdded()) {
            return;
        }
        // There is no case for the other radio. Custom ranges arrive through onDateSet instead,
        // while updateQueryTimeText still runs for every id.
        switch (checkedId) {
        case R.id.today:
            this.startDate = this.endDate = DateUtils.today();
            // the initial selection only sets the dates without loading
            if (selectedId == 0) {
                selectedId = R.id.today;
            } else {
                selectedId = R.id.today;
                loadData();
            }
            break;
        // Yesterday always loads, including when the dismiss listener restores it after the picker
        // closes.
        case R.id.yesterday:
            selectedId = R.id.yesterday;
            this.startDate = this.endDate = DateUtils.yesterday();
            loadData();
            break;
        }
        // For the custom id no case matches, so the label is redrawn with the dates already
        // stored.
        updateQueryTimeText();
    }

    /**
     * Checks the radio for id; any other id, including 0, changes nothing. Checking today or
     * yesterday triggers onCheckedChanged when the state changes. For example, after tapping
     * custom and then closing the picker, today is rechecked, selectedId is non-zero, and today's
     * data reloads.
     */
    void checkDateRadio(int id) {
        switch (id) {
        case R.id.today:
            todayRadio.setChecked(true);
            break;
        case R.id.yesterday:
            yesterdayRadio.setChecked(true);
            break;
        case R.id.other:
            customRadio.setChecked(true);
            break;
        }
    }

    final void showDatePicker() {
        // The dialog opens preset to the current date; Calendar.MONTH is zero-based, matching what
        // onDateSet expects back.
        Calendar calendar = Calendar.getInstance();
        DateRangePickerDialog datePicker = DateRangePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePicker.setAccentColor(getResources().getColor(R.color.accent));
        datePicker.setStartText(getString(R.string.date_start_text));
        datePicker.setEndText(getString(R.string.date_end_text));
        datePicker.setTabSelector(R.drawable.date_tab_selector);
        datePicker.show(getFragmentManager(), "Datepickerdialog");
        // Both listeners are attached after show; the dismiss listener is what restores the radio
        // after any close.
        datePicker.setOnDateSetListener(this);
        datePicker.setOnDismissListener(new DatePickerDismissListener(this));
        // Not cancelable, so the back key and outside taps don't close the dialog.
        datePicker.setCancelable(false);
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 gives "07", 12 gives "12".
     */
    private String twoDigits(int number) {
        if (number < 10) {
            return "0" + number;
        }
        return String.valueOf(number);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent( v );
        String title = "";
        String type = "";
        // Red, shake and coupon fall through to a MarketingSubsidyFragment launch with type
        // redbag, shake or coupon. The general container returns early after opening
        // MarketingSummaryFragment with type common, and reload returns after calling loadData.
        switch (v.getId()) {
        case R.id.red_container:
            title = getString(R.string.anal_red_pack);
            type = "redbag";
            break;
        case R.id.shake_container:
            title = getString(R.string.anal_remote);
            type = "shake";
            break;
        case R.id.coupons_container:
            title = getString(R.string.anal_coupons);
            type = "coupon";
            break;
        case R.id.general_coupons_container:
            title = getString(R.string.anal_general_coupons);
            Bundle args = new Bundle();
            args.putString("startTime", startDate);
            args.putString("endTime", endDate);
            args.putString("type", "common");
            PlatformTopbarActivity.startWithArgs(getContext(),
                    MarketingSummaryFragment.class.getName(), title, args);
            return;
        case R.id.reload:
            loadData();
            return;
        }

        Bundle args = new Bundle();
        args.putString("startTime", startDate);
        args.putString("endTime", endDate);
        args.putString("type", type);
        PlatformTopbarActivity.startWithArgs(getContext(),
                MarketingSubsidyFragment.class.getName(), title, args);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false, leaving menu clicks unhandled here.
        return false;
    }

}

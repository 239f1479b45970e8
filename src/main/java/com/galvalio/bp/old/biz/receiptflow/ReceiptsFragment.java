/*
 * Shows a store's receipts for a date range in a paged, pull-to-refresh list. Three tabs pick the
 * range: today, start of month to today, or a custom range from DateRangePickerDialog. Each
 * accepted choice sets startDate and endDate and calls loadData, which resets paging and calls
 * loadReceipts. ReceiptsRequest sends the query, and ReceiptsResponseListener hands the reply to
 * renderReceipts, which builds or extends the adapter and keeps scroll paging on until loadedCount
 * equals totalCount. Scrolling to the end calls onLoadMore, which asks for the next page with
 * append set.
 */
package com.galvalio.bp.old.biz.receiptflow;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.business.launch.LaunchActivity;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.SegmentedGroup;
import com.galvalio.bp.widget.list.ListScrollHelper;
import com.galvalio.material.datetimepicker.date.DateRangePickerDialog;

import java.util.Calendar;
import java.util.List;

/**
 * "小票"页面的内容显示部分
 */
public class ReceiptsFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, ListScrollHelper.LoadMoreListener, DateRangePickerDialog.OnDateSetListener {

    private SegmentedGroup segmentedGroup;
    private RadioButton todayButton, monthStartButton, customRangeButton;
    private TextView queryTimeText;
    /**
     * Id of the tab whose range is in use. It stays 0 until the first check, which lets
     * onCheckedChanged skip loading during setup.
     */
    int selectedTabId;

    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private ReceiptsAdapter adapter;
    private RelativeLayout noDataView;
    private RelativeLayout noNetView;

    /**
     * Holds only the rows of the latest reply; the adapter holds the accumulated rows.
     */
    private List<ReceiptsResponse.Receipt> receipts;

    private ListScrollHelper loadMoreHelper;

    /** 已经加载的条数 */
    private int loadedCount;

    /** 总共的条数 */
    private int totalCount;

    /** 当前加载的页数 */
    int page;

    /** 是否正在加载更多 */
    boolean loadingMore;

    /**
     * Starts a fresh task whose back stack is LaunchActivity with PlatformTopbarActivity on top.
     * The top activity gets this fragment's class name, the receipts title and payFlowId as
     * extras. The application context starts them, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startReceiptsActivity(String payFlowId) {
        Intent[] intents = {
                Intent.makeRestartActivityTask(new ComponentName(AppContext.getContext(), LaunchActivity.class)),
                new Intent(AppContext.getContext(), PlatformTopbarActivity.class)
        };
        intents[1].putExtra("", ReceiptsFragment.class.getName());
        intents[1].putExtra("title", AppContext.getContext().getString(R.string.receipts_title));
        intents[1].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intents[1].putExtra("payFlowId", payFlowId);
        AppContext.getContext().startActivities(intents);
    }

    @Override
    public void onLoadMore() {
        // loadingMore is cleared only when a reply arrives or the device is found offline;
        // isLoadingMore exposes it to the scroll helper.
        loadingMore = true;
        page++;
        loadReceipts(true);
    }

    @Override
    public void showNoMoreData() {
        ToastUtil.show(getActivity(), getString(R.string.anal_no_more_data));
    }

    @Override
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * This is true when both counters are 0, as right after loadData. Example: with total "25" and
     * pages of 10, 10 and 5 rows, loadedCount goes 10, 20, 25, and only the third reply turns
     * paging off.
     */
    @Override
    public boolean isAllLoaded() {
        return loadedCount == totalCount;
    }

    /** 开始搜索的日期: yyyy-MM-dd */
    private String startDate;

    /** 结束搜索的日期: yyyy-MM-dd  */
    private String endDate;

    /**
     * Opens the range picker on today's date. onDateSet validates the picked range, and the
     * dismiss listener restores the tab check. setCancelable(false) keeps back presses and outside
     * taps from closing it.
     */
    protected void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        DateRangePickerDialog dialog = DateRangePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setAccentColor(getResources().getColor(R.color.accent));
        dialog.setStartText(getString(R.string.date_start_text));
        dialog.setEndText(getString(R.string.date_end_text));
        dialog.setTabSelector(R.drawable.date_tab_selector);
        dialog.show(getFragmentManager(), "Datepickerdialog");

        dialog.setOnDateSetListener(this);
        dialog.setOnDismissListener(new DatePickerDismissListener(this));
        dialog.setCancelable(false);
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_receipts);
        View view = stub.inflate();

        segmentedGroup = (SegmentedGroup) view.findViewById(R.id.segmented_group);
        todayButton = (RadioButton) view.findViewById(R.id.btn1);
        monthStartButton = (RadioButton) view.findViewById(R.id.btn2);
        customRangeButton = (RadioButton) view.findViewById(R.id.btn3);
        queryTimeText = (TextView) view.findViewById(R.id.query_time);

        segmentedGroup.setOnCheckedChangeListener(this);
        customRangeButton.setOnClickListener(new DatePickerClickListener(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.date_select_swipe);
        refreshLayout.setColorSchemeResources(R.color.accent);
        refreshLayout.setOnRefreshListener(this);

        listView = (ListView) view.findViewById(R.id.receipts_list);
        // The no-data and no-net panels sit in one list header, and both stay hidden until
        // loadReceipts or renderReceipts shows one.
        View item = LayoutInflater.from(getActivity()).inflate(R.layout.view_no_data_net, null,false);
        noDataView = (RelativeLayout) item.findViewById(R.id.no_data);
        noNetView = (RelativeLayout) item.findViewById(R.id.no_net);
        noDataView.setVisibility(View.GONE);
        noNetView.setVisibility(View.GONE);
        listView.addHeaderView(item);

        item.findViewById(R.id.reload).setOnClickListener(new ReloadClickListener(this));
        // The checked-change listener is already registered, so this runs onCheckedChanged for
        // today while selectedTabId is 0: the range becomes today and no load starts here.
        todayButton.setChecked(true);
        return view;
    }


    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadReceipts(final boolean append) {
        if (AppUtils.isNetworkAvailable()) {
            refreshLayout.setRefreshing(true);
            noNetView.setVisibility(View.GONE);

            // page is sent as a string. Both listeners carry append, so the reply either extends
            // the list or replaces it.
            ReceiptsRequest.requestReceipts(startDate, endDate, page + "", new ReceiptsResponseListener(ReceiptsFragment.this, append), new ReceiptsErrorListener(this, append));
        } else if (append) {
            // Offline while loading more: the rows stay, and the next load asks for this page again.
            page--;
            loadingMore = false;
        } else {
            stopRefreshing();
            setErrorShown(false);
            setContentShown(true);

            listView.setAdapter(null);
            noDataView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        // Restarts from page 0 with empty counters, so the next reply replaces the list instead of
        // extending it.
        loadedCount = 0;
        page = 0;
        totalCount = 0;
        loadReceipts(false);
    }

    final void stopRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDateSet(DateRangePickerDialog dialog, int yearStart, int monthStart,
                          int dayStart, int yearEnd, int monthEnd, int dayEnd) {
        // The custom tab becomes the recorded one even when the range is rejected below.
        selectedTabId = R.id.btn3;
        selectTab(selectedTabId);

        // Picker months are 0-based: month 2 and day 5 give "03" and "05".
        String startDate = yearStart + "-" + twoDigits(monthStart + 1) + "-" + twoDigits(dayStart);
        String endDate = yearEnd + "-" + twoDigits(monthEnd + 1) + "-" + twoDigits(dayEnd);

        // The checks run in order: start after today, end after today, start after end. The first
        // failure shows its toast and keeps the old range and list.
        if (DateUtils.isAfter(startDate, DateUtils.today())) {
            Toast.makeText(getActivity(), getString(R.string.date_error_1), Toast.LENGTH_LONG).show();
        } else if (DateUtils.isAfter(endDate, DateUtils.today())) {
            Toast.makeText(getActivity(), getString(R.string.date_error_2), Toast.LENGTH_LONG).show();
        } else if (DateUtils.isAfter(startDate, endDate)) {
            Toast.makeText(getActivity(), getString(R.string.date_error_3), Toast.LENGTH_LONG).show();
        } else {
            this.startDate = startDate;
            this.endDate = endDate;
            updateQueryTimeText();
            loadData();
        }
    }

    /**
     * Ids other than the three tabs, including 0, change nothing.
     */
    protected void selectTab(int id) {
        switch (id) {
            case R.id.btn1:
                todayButton.setChecked(true);
                break;
            case R.id.btn2:
                monthStartButton.setChecked(true);
                break;
            case R.id.btn3:
                customRangeButton.setChecked(true);
                break;
            default:
                break;
        }
    }

    protected String twoDigits(int value) {
        // Pads 0 to 9 with a leading zero: 7 gives "07", 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.btn1:
                startDate = endDate = DateUtils.today();
                // The first check during setup only records the tab; later checks reload.
                if (selectedTabId == 0) {
                    selectedTabId = R.id.btn1;
                } else {
                    selectedTabId = R.id.btn1;
                    loadData();
                }
                break;
            case R.id.btn2:
                selectedTabId = R.id.btn2;
                startDate = DateUtils.startOfMonth();
                endDate = DateUtils.today();
                loadData();
                break;
            // The custom tab lands here because only onDateSet sets its range, so the caption
            // below still shows the previous range.
            default:
                break;
        }

        updateQueryTimeText();
    }

    void renderReceipts(ReceiptsResponse response, boolean append) {
        receipts = response.receipts;
        if (receipts != null && receipts.size() > 0) {
            noDataView.setVisibility(View.GONE);

            loadedCount += receipts.size();
            // total is the server's full row count for the range, read from a string.
            totalCount = Integer.parseInt(response.total);
        } else {
            // An empty fresh reply clears the list and shows the no-data panel. An empty appended
            // page falls through and only re-checks paging.
            if (!append) {
                listView.setAdapter(null);
                noDataView.setVisibility(View.VISIBLE);
                return;
            }
        }

        if (append) {
            if (adapter != null) {
                adapter.addReceipts(receipts);
            }
        } else {
            // The adapter wraps this reply's list object, so later pages are added into it. The
            // scroll helper is rebuilt for each fresh list, with threshold 0.
            adapter = new ReceiptsAdapter(getActivity(), receipts);
            listView.setAdapter(adapter);
            loadMoreHelper = ListScrollHelper.attach(listView, this)
                    .setThreshold(0)
                    .setLoadMoreEnabled(true)
                    .build();
        }
        // Paging stays on until loadedCount equals totalCount.
        loadMoreHelper.setLoadMoreEnabled(isAllLoaded() ? false : true);
    }

    private void updateQueryTimeText() {
        // When daysBetween is 1 or more, both dates are shown; otherwise only startDate is shown.
        if (DateUtils.daysBetween(startDate, endDate) >= 1) {
            queryTimeText.setText(getString(R.string.query_when_time, startDate, endDate));
        } else {
            queryTimeText.setText(getString(R.string.query_time, startDate));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves menu item clicks unhandled here.
        return false;
    }
}

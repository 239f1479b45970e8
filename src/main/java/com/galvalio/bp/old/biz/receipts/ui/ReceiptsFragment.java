/*
 * Lists receipt summaries for today, yesterday or a picked range, and pages through them. The
 * radios and onDateSet set startDate and endDate, loadData resets the paging counters, and
 * loadReceipts sends the request through ReceiptApi. The response listener then calls
 * showReceipts, which replaces the rows on a first page or appends them on a later one. Scrolling
 * to the end calls onLoadMore through ListScrollHelper, which asks for the next page until
 * isAllLoaded holds. The small listener classes read and write page, loadingMore and
 * selectedRadioId directly, so those fields are package-private.
 */
package com.galvalio.bp.old.biz.receipts.ui;

import android.os.Bundle;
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
import com.galvalio.bp.business.check.adapter.FinancialSummaryAdapter;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.biz.receipts.ReceiptApi;
import com.galvalio.bp.old.biz.receipts.model.ReceiptsResponse;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.SegmentedGroup;
import com.galvalio.bp.widget.list.ListScrollHelper;
import com.galvalio.material.datetimepicker.date.DateRangePickerDialog;

import java.util.Calendar;
import java.util.List;

/**
 * Shows the receipt summary list for today, yesterday or a chosen date range.
 */
public class ReceiptsFragment extends ProgressFragment
		implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener,
		ListScrollHelper.LoadMoreListener, DateRangePickerDialog.OnDateSetListener {

	private SwipeRefreshLayout refreshLayout;
	private SegmentedGroup segmentedGroup;
	private RadioButton todayRadio;
	private RadioButton yesterdayRadio;
	private RadioButton customRadio;
	private ListView listView;

	private FinancialSummaryAdapter adapter;

	/**
	 * Holds only the most recently received page, not every row shown.
	 */
	private List<ReceiptsResponse.ReceiptSummaryItem> receipts;

	/**
	 * The zero-based page last requested; onLoadMore raises it before sending.
	 */
	int page;
	/**
	 * totalCount comes from the server reply, and loadedCount sums the sizes of the non-empty
	 * pages received since loadData. When the two are equal, everything is loaded.
	 */
	private int totalCount;
	private int loadedCount;
	boolean loadingMore = false;
	/**
	 * These dates are sent to the server as text; onDateSet builds them as year-MM-dd.
	 */
	private String startDate, endDate;
	private RelativeLayout noDataView;
	private TextView queryTimeView;
	private RelativeLayout noNetView;
	
	private ListScrollHelper loadMoreHelper;
	/**
	 * The radio currently in force (R.id.btn1 to btn3), or 0 before the first check; it is used to
	 * put the group back after the date picker closes.
	 */
	int selectedRadioId;
	

	final void stopRefreshing() {
		if (refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
	}

	/**
	 * A non-empty page is counted and refreshes totalCount. An empty first page clears the list
	 * and shows the no-data header, while an empty later page falls through to the append path.
	 * Example: with totalCount 25 and pages of 10, load-more stays enabled after 10 and 20 rows
	 * and is switched off at 25.
	 */
	void showReceipts(ReceiptsResponse reply, boolean loadMore) {
		receipts = reply.items;
		if (receipts != null && receipts.size() > 0) {
			noDataView.setVisibility(View.GONE);
			loadedCount += receipts.size();
			// reply.totalCount is text and must parse as an int; a non-numeric value throws
			// NumberFormatException.
			totalCount = Integer.parseInt(reply.totalCount);
		} else if (!loadMore) {
			listView.setAdapter(null);
			noDataView.setVisibility(View.VISIBLE);
            return;
		}
		
		// The current query-time label reaches the adapter only when a first page builds a new
		// one.
		Bundle bundle = new Bundle();
		bundle.putString("queryTime", queryTimeView.getText().toString());
		if (loadMore) {
            if (adapter != null) {
                adapter.addItems(receipts);
            }
		} else {
			adapter = new FinancialSummaryAdapter(getActivity(), receipts, bundle);
            listView.setAdapter(adapter);
            // loadMoreHelper exists only after a first-page load, and the load-more path relies on
            // it.
            loadMoreHelper = ListScrollHelper.attach(listView, this)
                    .setThreshold(0).setLoadMoreEnabled(true).build();
		}
		loadMoreHelper.setLoadMoreEnabled(isAllLoaded() ? false : true);
	}

	/**
	 * Needs the fragment attached, because getString reads resources. A range of one day or more
	 * shows both dates, and a single day shows only the start.
	 */
	private void updateQueryTimeText() {
		if (isAdded()) {
			if (DateUtils.daysBetween(startDate, endDate) >= 1) {
				queryTimeView.setText(getString(R.string.query_when_time, startDate, endDate));
			} else {
				queryTimeView.setText(getString(R.string.query_time, startDate));
			}
		}
	}

	/**
	 * Page numbers start at 0. When offline, the list is cleared and the no-network header is
	 * shown instead of making a request; loading more keeps the rows.
	 */
	private void loadReceipts(final boolean loadMore) {
        updateQueryTimeText();
		if (AppUtils.isNetworkAvailable()) {
            // The spinner stays on until a listener or stopRefreshing turns it off.
            refreshLayout.setRefreshing(true);
            noNetView.setVisibility(View.GONE);
            // The page is sent as its decimal text, so page 2 becomes "2".
            ReceiptApi.requestReceipts(page + "", startDate, endDate,
                    new ReceiptsResponseListener(this, loadMore), new ReceiptsErrorListener(this, loadMore));
		} else if (loadMore) {
			// The next load asks for this page again.
			page--;
			loadingMore = false;
		} else {
			// An offline first-page load shows the content area with the no-network header in
			// place of rows.
			setErrorShown(false);
			setContentShown(true);
			listView.setAdapter(null);
			noDataView.setVisibility(View.GONE);
			noNetView.setVisibility(View.VISIBLE);
			stopRefreshing();
		}
	}

	@Override
	protected void loadData() {
		// Runs for a refresh, a retry, a new radio or a new range, and always starts again at page
		// 0 with zeroed counts.
		this.page = 0;
        this.loadingMore = false;
        this.totalCount = 0;
        this.loadedCount = 0;
        loadReceipts(false);
    }
	
	@Override
	public void onLoadMore() {
		loadingMore = true;

        // The page is advanced before the request. loadingMore is cleared by
        // ReceiptsResponseListener, ReceiptsErrorListener, a refresh or being offline.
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

	@Override
	public boolean isAllLoaded() {
		// This is also true before any reply, when both counts are still 0.
		return loadedCount == totalCount;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return false;
	}
	
	protected void showDatePicker() {
		// The picker opens on today's date.
		final Calendar calendar = Calendar.getInstance();
        DateRangePickerDialog datePicker = DateRangePickerDialog.newInstance(
                ReceiptsFragment.this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setAccentColor(getResources().getColor(R.color.accent));
        datePicker.setStartText(getString(R.string.date_start_text));
        datePicker.setEndText(getString(R.string.date_end_text));
        datePicker.setTabSelector(R.drawable.date_tab_selector);
        datePicker.show(getFragmentManager(), "Datepickerdialog");
        datePicker.setOnDateSetListener(ReceiptsFragment.this);
        datePicker.setOnDismissListener(new DatePickerDismissListener(this));
        datePicker.setCancelable(false);
	}

	@Override
	protected View createContentView(ViewStubCompat contentView) {
		contentView.setLayoutResource(R.layout.fragment_financial_summary);
		final View root = contentView.inflate();
		segmentedGroup = (SegmentedGroup) root.findViewById(R.id.segmented_group);
		todayRadio = (RadioButton) root.findViewById(R.id.btn1);
		yesterdayRadio = (RadioButton) root.findViewById(R.id.btn2);
		customRadio = (RadioButton) root.findViewById(R.id.btn3);
		queryTimeView = (TextView) root.findViewById(R.id.query_time);
		segmentedGroup.setOnCheckedChangeListener(this);
		customRadio.setOnClickListener(new DatePickerClickListener(this));
		
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe);
		refreshLayout.setColorSchemeResources(R.color.accent);
		refreshLayout.setOnRefreshListener(this);

		listView = (ListView) root.findViewById(R.id.receipts_list);
		// The no-data and no-network views live in a list header, so they still appear when the
		// adapter is null.
		View header = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_no_data_net, null, false);
		noDataView = (RelativeLayout) header.findViewById(R.id.no_data);
		noNetView = (RelativeLayout) header.findViewById(R.id.no_net);
		noDataView.setVisibility(View.GONE);
		noNetView.setVisibility(View.GONE);
		listView.addHeaderView(header);
		header.findViewById(R.id.reload).setOnClickListener(new RetryClickListener(this));
		// The value 0 marks the first check: setting todayRadio fires onCheckedChanged, which
		// records btn1 without loading.
		selectedRadioId = 0;
		todayRadio.setChecked(true);
		return root;
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onDateSet(DateRangePickerDialog dialog,
			int yearStart, int monthStart, int dayStart,
			int yearEnd, int monthEnd, int dayEnd) {
		// Months arrive zero-based like Calendar.MONTH, hence the +1, and twoDigits pads the
		// parts, so month 2 and day 5 give "-03-05".
		String startDate = yearStart + "-" + twoDigits(monthStart + 1) + "-" + twoDigits(dayStart);
        String endDate = yearEnd + "-" + twoDigits(monthEnd + 1) + "-" + twoDigits(dayEnd);
        
        // The checks run in order and only the first failure is shown: start in the future, end in
        // the future, start after end, then a range spanning two years. Only a range that passes
        // all of them becomes the query.
        if (DateUtils.isAfter(startDate, DateUtils.today())) {
        	Toast.makeText(getActivity(), getString(R.string.date_error_1), Toast.LENGTH_LONG).show();
        } else if (DateUtils.isAfter(endDate, DateUtils.today())) {
        	Toast.makeText(getActivity(), getString(R.string.date_error_2), Toast.LENGTH_LONG).show();
	    } else if (DateUtils.isAfter(startDate, endDate)) {
	    	Toast.makeText(getActivity(), getString(R.string.date_error_3), Toast.LENGTH_LONG).show();
        } else if (yearStart != yearEnd) {
        	Toast.makeText(getActivity(), getString(R.string.date_error_9), Toast.LENGTH_LONG).show();
        } else {
        	selectedRadioId = R.id.btn3;
        	this.startDate = startDate;
        	this.endDate = endDate;
        	updateQueryTimeText();
        	loadData();
        }
        // Runs for every outcome, so a rejected range puts back the radio that was in force
        // before.
        selectRadio(selectedRadioId);
	}
	
	/**
	 * Checking a radio that is not already checked fires onCheckedChanged, so restoring today or
	 * yesterday reloads that day. An id of 0 matches no case and changes nothing.
	 */
	protected void selectRadio(int radioId) {
		switch (radioId) {
		case R.id.btn1:
			todayRadio.setChecked(true);
			break;
			
		case R.id.btn2:
			yesterdayRadio.setChecked(true);
			break;
			
		case R.id.btn3:
			customRadio.setChecked(true);
			break;
		}
	}
	
	/**
	 * Pads single digits, so 7 gives "07" and 12 stays "12".
	 */
	protected String twoDigits(int n) {
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// btn3 has no case here; a custom range only takes effect through onDateSet.
		switch (checkedId) {
		case R.id.btn1:
			startDate = endDate = DateUtils.today();
			// The first check from createContentView only records the choice; later checks reload
			// today's data.
			if(selectedRadioId == 0)
			{
				selectedRadioId = R.id.btn1;
			}
			else
			{
				selectedRadioId = R.id.btn1;
				loadData();
			}
			break;
			
		case R.id.btn2:
			selectedRadioId = R.id.btn2;
			startDate = endDate = DateUtils.yesterday();
			loadData();
			break;
		}
		
	}
}

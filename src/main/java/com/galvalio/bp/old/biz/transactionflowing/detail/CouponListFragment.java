/*
 * Shows the coupon charge-off list for one month: a header with the query month, charge-off count,
 * award total and a change figure, followed by a paged list loaded from CouponApi. The month comes
 * from two radio buttons for the last and previous month, or from a picker dialog opened by the
 * third button. State such as page, queryMonth, checkedId and offlineTipPending is package-visible
 * so the separate listener classes can read and change it. Loading does nothing until onTabChanged
 * enables it. Responses and errors return through CouponResponseListener and CouponErrorListener,
 * which use page to replace, append or step back.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.biz.transactionflowing.CouponApi;
import com.galvalio.bp.old.biz.transactionflowing.adapter.CouponListAdapter;
import com.galvalio.bp.old.biz.transactionflowing.model.CouponListResponse;
import com.galvalio.bp.old.biz.transactionflowing.model.CouponListResponse.CouponItem;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.old.util.MoneyFormatter;
import com.galvalio.bp.widget.LoadMoreListener;
import com.galvalio.bp.widget.LoadingMoreListView;
import com.galvalio.bp.widget.MonPicker;
import com.galvalio.bp.widget.SegmentedGroup;
import com.galvalio.material.MaterialDialog;

import java.util.List;

/**
 * 赠券明细
 *
 */
public class CouponListFragment extends ProgressFragment implements
    SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, PlatformTabActivity.TabCallback, LoadMoreListener{
	
	private SegmentedGroup segmentedGroup;
	/**
	 * Id of the radio button the current query belongs to; MonthCancelListener re-checks it to
	 * return the selection to that query.
	 */
	int checkedId;
    private TextView noDataText;
    private int totalCount;
    private RadioButton otherButton;
    private TextView queryTimeText;
    private TextView chargeoffCountText;
    private TextView awardMoneyCountText;
    private TextView relativeText;
    private TextView totalCountText;
    private ImageView relativeArrow;
    private CouponListAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private List<CouponItem> coupons;
    LoadingMoreListView listView;
    /**
     * Month sent to CouponApi and shown in the header; it is set from DateUtils for the two fixed
     * buttons and built as year, dash and two-digit month by MonthConfirmListener.
     */
    String queryMonth;
    static int selectedYear;
    static int selectedMonth;
    /**
     * One-based page of the next request; 1 makes the response replace the list, higher values
     * append to it.
     */
    int page = 1;
    MaterialDialog monthDialog;
    MonPicker monthPicker;
    private RadioButton lastMonthButton;
    private RadioButton prevMonthButton;

    private int pageSize = 10;
    MaterialDialog errorDialog;
    /**
     * Set true before each load and cleared once the offline dialog is shown;
     * ErrorDialogConfirmListener sets it again, and CouponErrorListener checks it before stopping
     * the spinner.
     */
    boolean offlineTipPending;
    /**
     * loadData fetches nothing until onTabChanged sets this.
     */
    private boolean loadEnabled = false;

    private void selectLastMonth() {
        lastMonthButton.setChecked(true);
        checkedId = R.id.coupon_last1;
        queryMonth = DateUtils.getLastMonth();
        queryTimeText.setText(getString(R.string.query_time, queryMonth));
    }

    /**
     * Package-visible so the response and error listeners can stop the spinner; it acts only while
     * a refresh is showing.
     */
    final void stopRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void initErrorDialog() {
        errorDialog = new MaterialDialog(getActivity())
            .setNegativeButton(R.string.common_confirm, new ErrorDialogConfirmListener(this));
    }

    /**
     * Resets page to 1 before the dialog appears, so a confirmed month loads from its first page.
     * The parameters shadow the static fields of the same name, and init runs only when both are
     * non-zero; OtherClickListener passes 0 and 0, so the picker then starts at its own default.
     */
    void showMonthPicker(int selectedYear, int selectedMonth) {
        page = 1;
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pickerView = layoutInflater.inflate(R.layout.dialog_month_pick, null);
        monthPicker = (MonPicker) pickerView.findViewById(R.id.month_picker);
        if (selectedYear != 0 && selectedMonth != 0) {
            monthPicker.init(selectedYear, selectedMonth, 1, null);
        }
        monthDialog = new MaterialDialog(getActivity())
            .setContentView(pickerView)
            .setPositiveButton(R.string.date_self_define_confirm, new MonthConfirmListener(this))
            .setNegativeButton(R.string.date_self_define_cancel, new MonthCancelListener(this));
        monthDialog.show();
    }

    private void bindViews(View rootView, View headerView) {
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_coupon_list);
        swipeRefresh.setColorSchemeResources(R.color.accent);
        swipeRefresh.setOnRefreshListener(this);
        segmentedGroup = (SegmentedGroup) headerView.findViewById(R.id.coupon_segmentedGroup);
        lastMonthButton = (RadioButton) headerView.findViewById(R.id.coupon_last1);
        prevMonthButton = (RadioButton) headerView.findViewById(R.id.coupon_last2);
        otherButton = (RadioButton)headerView.findViewById(R.id.coupon_other);
        otherButton.setOnClickListener(new OtherClickListener(this));
        
        queryTimeText = (TextView) headerView.findViewById(R.id.coupon_query_time);
        chargeoffCountText = (TextView) headerView.findViewById(R.id.chargeoff_count);
        awardMoneyCountText = (TextView) headerView.findViewById(R.id.award_money_count);
        relativeText = (TextView) headerView.findViewById(R.id.link_relative);
        totalCountText = (TextView) headerView.findViewById(R.id.coupon_total_count);
        relativeArrow = (ImageView) headerView.findViewById(R.id.coupon_relative_arrow);
        noDataText = (TextView) headerView.findViewById(R.id.no_net_view);
        // createContentView has already cast the activity to PlatformTabActivity, so getToolbar
        // returns its toolbar here, and tapping the toolbar scrolls the list back to the top.
        getToolbar().setOnClickListener(new ScrollToTopListener(this));
    }

    /**
     * Re-checks the button for checkedId. Once the segmented listener is attached, checking a
     * month button reloads that month, and checking "other" only resets the page.
     */
    void checkRadioButton(int checkedId) {
        switch (checkedId) {
            case R.id.coupon_last1 :
                lastMonthButton.setChecked(true);
                break;
            case R.id.coupon_last2 :
                prevMonthButton.setChecked(true);
                break;
            case R.id.coupon_other:
        		otherButton.setChecked(true);
                break;
            default :
                break;
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 12 gives "12".
     */
    String twoDigit(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void loadData() {
        if (loadEnabled) {
            // CouponErrorListener reads this flag, so setting it here lets a failed request stop
            // the refresh spinner.
            offlineTipPending = true;
            if (AppUtils.isNetworkAvailable()) {
                setErrorShown(false);
                swipeRefresh.setRefreshing(true);
                CouponApi.query(queryMonth, page, pageSize,  new CouponResponseListener(this), new CouponErrorListener(this));
            } else {
            	// Shown only when isAdded() is true, and at most once per load because the flag is
            	// cleared below.
            	if (offlineTipPending && isAdded()) {
                    errorDialog.setMessage(getResources().getString(R.string.error_message_text_offline)).show();
                    offlineTipPending = false;
                }
                setContentShown(false);
                setErrorShown(true);
            }
        }
    }

	@Override
	public void onLoadMore() {
        // Stops once the loaded rows reach the summary count. With totalCount 25 and pageSize 10,
        // pages 1 to 3 bring 10, 20 and 25 rows; the next call finds 25 >= 25, shows the
        // no-more-data toast and only ends the footer. An empty list skips the toast.
        if (coupons.size() >= totalCount && isAdded()) {
            if (coupons.size() != 0) {
                AppUtils.showToast(getActivity(), getString(R.string.error_no_more_data));
            }
            listView.onLoadComplete();
        } else {
            // Raised before the request; CouponErrorListener lowers it again if that page fails.
            page++;
            loadData();
		}
	}
	
	protected Toolbar getToolbar() {
		FragmentActivity activity = getActivity();
		if (activity instanceof PlatformTabActivity) {
			return ((PlatformTabActivity) activity).getToolbar();
		} else {
			return null;
		}
	}

    @Override
    protected View createContentView(ViewStubCompat viewStub) {
        ((PlatformTabActivity) getActivity()).setTabCallback(this);
        viewStub.setLayoutResource(R.layout.fragment_check_coupon_list);
        View rootView = viewStub.inflate();
        listView = (LoadingMoreListView) rootView.findViewById(R.id.load_coupon_list);
        View headerView = View.inflate(getActivity(), R.layout.fragment_check_coupons, null);
        // The header with the segmented buttons and summary scrolls as the list's first row, so
        // bindViews reads most views from headerView.
        listView.addHeaderView(headerView);
        listView.setOnLoadingMoreListener(this);
        bindViews(rootView, headerView);
        // Runs before onResume attaches the segmented listener, so checking the button here sets
        // the month without triggering a load.
        selectLastMonth();
        return rootView;
    }


	@Override
	public void onRefresh() {
		// Page 1 makes the response replace the list instead of appending to it.
		page = 1;
		loadData();
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so the offline branch of loadData has a dialog to show.
        initErrorDialog();
    }

    @Override
    public void onTabChanged() {
        // Alternates on each call: the first call enables loading and fetches, and the next
        // disables it so loadData does nothing.
        loadEnabled = !loadEnabled;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
    	super.setUserVisibleHint(userVisible);
    	if (userVisible) {
    		FmsAgent.onEvent(getActivity().getApplicationContext(), "FB_FINA_GENCOUPON");
    	}
    }

    void showCoupons(CouponListResponse response, Boolean append) {
        queryTimeText.setText(getResources().getString(R.string.query_time, queryMonth));
        // With no summary, neither the header nor the list changes.
        if (response.getSummary() != null) {
            chargeoffCountText.setText("" + response.getSummary().chargeoffCount);
            awardMoneyCountText.setText(MoneyFormatter.format(response.getSummary().awardMoney, 2));
            String relative = response.getSummary().relative;
            // The change figure arrives as a string. One containing "-" keeps its own sign and
            // gets a down arrow, exactly "0" shows no arrow, and anything else gets a "+" prefix
            // and an up arrow.
            if (relative.contains("-")) {
                relativeText.setText(getString(R.string.coupon_link_relative, MoneyFormatter.format(relative, 2)));
                relativeArrow.setVisibility(View.VISIBLE);
                relativeArrow.setImageResource(R.mipmap.relative_down);
            } else {
                if ("0".equals(relative)) {
                    relativeText.setText(getString(R.string.coupon_link_relative, MoneyFormatter.format(relative, 2)));
                    relativeArrow.setVisibility(View.GONE);
                } else {
                    relativeText.setText(getString(R.string.coupon_link_relative, "+" + MoneyFormatter.format(relative, 2)));
                    relativeArrow.setVisibility(View.VISIBLE);
                    relativeArrow.setImageResource(R.mipmap.relative_up);
                }
            }
            // Drives the end-of-data check in onLoadMore.
            totalCount = response.getSummary().chargeoffCount;
            if (totalCount == 0) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }
            totalCountText.setText(getString(R.string.coupon_total_acount, "" + totalCount));
            // Appending adds to the same list object the adapter holds, so the later
            // notifyDataSetChanged is enough; this needs a page-1 response to have created the
            // list and adapter first.
            if (append) {
                coupons.addAll(response.getSummary().coupons);
            } else {
                // Page 1 builds a new adapter on the response's list, dropping whatever rows were
                // shown before.
                coupons = response.getSummary().coupons;
                adapter = new CouponListAdapter(getActivity(), coupons);
                listView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        segmentedGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.coupon_last1 :
                this.checkedId = R.id.coupon_last1;
                page = 1;
                queryMonth = DateUtils.getLastMonth();
                loadData();
                break;
            case R.id.coupon_last2 :
				this.checkedId = R.id.coupon_last2;
				page = 1;
				queryMonth = DateUtils.getMonthBeforeLast();
				loadData();
                break;
            // Only the page is reset here; the month itself is chosen in the picker that
            // OtherClickListener opens, and MonthConfirmListener loads it.
            case R.id.coupon_other :
				page = 1;
                break;
            default :
                break;
        }
    }
}

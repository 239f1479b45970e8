/*
 * Shows paged detail rows for one coupon within a time range taken from the activity intent's
 * "args" bundle. createContentView reads the arguments before binding, because bindViews writes
 * couponName and chargeOffNum into the title views. loadData clears nextPageKey and calls
 * loadDetail(false); onLoadMore, the ListScrollHelper.LoadMoreListener hook, calls
 * loadDetail(true) with the key from the last response. DetailResponseListener passes each page to
 * showDetail, which replaces or appends rows and sets load-more through isAllLoaded.
 */
package com.galvalio.bp.old.biz.marketing;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;

import java.util.List;

public class MarketingDetailFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener , ListScrollHelper.LoadMoreListener{

    private String startTime;
    private String endTime;
    private String type;
    private String couponId;


    /**
     * Paging key sent with each request and replaced by every response; loadData clears it before
     * a fresh load.
     */
    private String nextPageKey = "";
    private String couponName;
    private String chargeOffNum;
    private List<MarketingDetailData.DetailItem> items;

    ListView listView;
    private SwipeRefreshLayout swipeLayout;
    private TextView titleView;
    private TextView totalCountView;
    private RelativeLayout noNetView;
    private RelativeLayout noDataView;

    private DetailListAdapter adapter;

    /**
     * Row count of the last page received; isAllLoaded compares it with AppConstants.PAGE_SIZE.
     */
    private int lastPageSize = 0;
    private ListScrollHelper scrollHelper;
    /**
     * Set by onLoadMore; cleared by DetailResponseListener or by the offline branch of loadDetail.
     * isLoadingMore reports it to the scroll helper.
     */
    boolean loadingMore = false;



    private void bindViews(View v, View headerView) {
        swipeLayout = (SwipeRefreshLayout)(v.findViewById(R.id.swipe_marketing));
        swipeLayout.setColorSchemeResources(R.color.accent);
        swipeLayout.setOnRefreshListener(this);

        titleView = (TextView)v.findViewById(R.id.detail_title);
        totalCountView = (TextView)v.findViewById(R.id.detail_total_count);

        listView = (ListView)v.findViewById(R.id.list);

        // The header goes in before any adapter, and setAdapter(null) shows it alone with no rows.
        listView.addHeaderView(headerView);
        listView.setAdapter(null);
        noNetView = (RelativeLayout)headerView.findViewById(R.id.detail_no_net);
        noDataView = (RelativeLayout)headerView.findViewById(R.id.detail_no_data);

        headerView.findViewById(R.id.reload).setOnClickListener(
                new DetailReloadClickListener(this));

        // The title and the count keep their layout text when the argument is null or empty.
        if (!TextUtils.isEmpty(couponName)) titleView.setText(couponName);
        if (!TextUtils.isEmpty(chargeOffNum)) totalCountView.setText(chargeOffNum);
        // A toolbar click scrolls the list back to its top.
        getTopbar().setOnClickListener(new DetailScrollToTopClickListener(this));

    }

    void showDetail(MarketingDetailData data, Boolean isLoadingMore) {
        // items is the latest page only, and lastPageSize drives hasMoreData.
        items = data.detailList;
        lastPageSize = items.size();

        nextPageKey = data.nextPageKey;

        // A fresh load with an empty page shows the no-data panel and returns before the scroll
        // helper is touched. A non-empty page gets a new adapter and a newly attached
        // ListScrollHelper.
        if (!isLoadingMore) {
            if (listView == null || items.size() <= 0) {
                listView.setAdapter(null);
                noDataView.setVisibility(View.VISIBLE);
                return;
            } else {
                noDataView.setVisibility(View.GONE);
                adapter = new DetailListAdapter(getActivity(), items);
                listView.setAdapter(adapter);
                scrollHelper = ListScrollHelper.attach(listView,this).setThreshold(0).setLoadMoreEnabled(true).build();
            }
        } else {
            // A later page is appended only when a first page has already created the adapter.
            if (adapter != null) {
                adapter.addItems(items);
            }
        }

        // Example: if PAGE_SIZE were "20", a 20-row page keeps load-more on, while a 13-row page
        // turns it off.
        scrollHelper.setLoadMoreEnabled(isAllLoaded() ? false : true);
    }



    /**
     * The charge-off count is read from the "mChargeOffNum" key.
     */
    private void readArguments() {
        Bundle args = getActivity().getIntent().getBundleExtra("args");
        type = args.getString("type");
        startTime = args.getString("startTime");
        endTime = args.getString("endTime");
        couponId = args.getString("couponId");
        couponName = args.getString("couponName");
        chargeOffNum = args.getString("mChargeOffNum");
    }

    private void loadDetail(final boolean isLoadingMore) {
        if (AppUtils.isNetworkAvailable()) {
            noNetView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            // Only endTime goes through DateUtils.formatEndTime; startTime is sent as given. The
            // response listener carries isLoadingMore, so the same flag later decides between
            // append and replace.
            MarketingApi.requestDetail(type,
                    couponId,
                    startTime,
                    DateUtils.formatEndTime(endTime),
                    nextPageKey,
                    new DetailResponseListener(this, isLoadingMore),
                    new DetailErrorListener(this));
        } else {
            // Offline, the spinner stops and content is shown. A load-more call only clears
            // loadingMore and keeps the current rows; a fresh load clears the rows and shows the
            // no-network panel.
            setErrorShown(false);
            setContentShown(true);
            hideRefreshing();

            if (isLoadingMore) {
                loadingMore = false;
                return;
            }
            listView.setAdapter(null);
            noNetView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    protected View createContentView(ViewStubCompat v) {

        v.setLayoutResource(R.layout.fragment_marketing_detail);
        View content = v.inflate();
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_marketing_detail_header, null);
        readArguments();
        bindViews(content, headerView);
        return content;
    }

    @Override
    protected void loadData() {

        nextPageKey = "";
        // The spinner starts here; hideRefreshing stops it on a response or in the offline branch.
        swipeLayout.setRefreshing(true);
        loadDetail(false);
    }

    @Override
    public void onRefresh() {

        loadData();
    }


    @Override
    public void onLoadMore() {
        //加载更多
        loadingMore = true;
        loadDetail(true);

    }

    @Override
    public void showNoMoreData() {
        ToastUtil.show(getActivity(),getString(R.string.anal_no_more_data));
    }

    @Override
    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public boolean isAllLoaded() {
        // PAGE_SIZE is parsed on each call, and any last page whose size differs from it counts as
        // the end.
        return (lastPageSize != Integer.parseInt(AppConstants.PAGE_SIZE));
    }

    /**
     * Returns null when the host activity is not a PlatformTopbarActivity.
     */
    protected Toolbar getTopbar() {
        Activity activity = getActivity();
        return (activity instanceof PlatformTopbarActivity) ? ((PlatformTopbarActivity) activity).getToolbar() : null;
    }

    protected void hideRefreshing() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}

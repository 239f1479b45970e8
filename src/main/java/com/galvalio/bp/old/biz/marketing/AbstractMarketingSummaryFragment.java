/*
 * Builds a marketing summary screen: a swipe-to-refresh list whose header holds totals, a title,
 * and no-network and no-data panels. createContentView inflates the body and the header, binds
 * every view, then fills the query-time line and the title from the "args" bundle of the host
 * activity's intent. loadData, the progress fragment's load hook, is also run by a swipe and by
 * the header reload button; it checks the network, then either hands off to the subclass's
 * requestData or switches the header to the no-network panel. Subclasses supply initContentView,
 * which runs at the end of binding, and requestData.
 */
package com.galvalio.bp.old.biz.marketing;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.DateUtils;

public abstract class AbstractMarketingSummaryFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener {


    protected TextView queryTimeView;

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected ListView listView;

    protected TextView chargeOffTotalView;
    protected TextView galvalioSubsidyView;


    protected TextView summaryTitleView;

    /** 第三方补贴布局. */
    protected RelativeLayout thirdMerchantContainer;
    protected LinearLayout summaryContainer;

    /** 无网络. */
    protected RelativeLayout noNetContainer;
    /** 无数据. */
    protected RelativeLayout noDataContainer;

    /**
     * Bundle read from the "args" extra of the activity intent; readArguments takes startTime,
     * endTime and type from it once, when the view is built.
     */
    protected Bundle args;

    protected String startTime;
    protected String endTime;
    /**
     * Chooses the header title in readArguments; subclasses also send it, with the two times, in
     * their requests.
     */
    protected String type;

    @Override
    protected View createContentView(ViewStubCompat v) {

        v.setLayoutResource(R.layout.fragment_marketing_summary);
        View content = v.inflate();
        // Inflated with no parent because bindViews attaches it to the list through addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_marketing_summary_header,
                null);

        // bindViews must run before readArguments, because readArguments writes into queryTimeView
        // and summaryTitleView.
        bindViews(content,header);
        readArguments();

        return content;
    }

    private void readArguments() {
        args = getActivity().getIntent().getBundleExtra("args");
        startTime = args.getString("startTime");
        endTime = args.getString("endTime");
        type = args.getString("type");
        // If DateUtils.daysBetween gives 1 or more, both ends go into query_when_time; any smaller
        // result shows only startTime through query_time.
        if (DateUtils.daysBetween(startTime, endTime) >= 1) {
            queryTimeView.setText(getString(R.string.query_when_time, startTime, endTime));
        } else {
            queryTimeView.setText(getString(R.string.query_time, startTime));
        }

        // Any type other than the four cases leaves the title empty; "redbag" and "coupon" share
        // one title string.
        String marketingType = "";
        switch (type) {
            case "shake":
                marketingType = getString(R.string.anal_award_summary_title);
                break;
            case "redbag":
                marketingType = getString(R.string.anal_coupons_summary_title);
                break;
            case "coupon":
                marketingType = getString(R.string.anal_coupons_summary_title);
                break;
            case "common":
                marketingType = getString(R.string.anal_general_detail);
                break;
        }
        summaryTitleView.setText(marketingType);
    }

    private void bindViews(View content, View header) {
        queryTimeView = (TextView)content.findViewById(R.id.marketing_summary_query_time);
        swipeRefreshLayout = (SwipeRefreshLayout)content.findViewById(R.id.marketing_summary_swipe);
        swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        swipeRefreshLayout.setOnRefreshListener(this);
        listView = (ListView)content.findViewById(R.id.marketing_summary_list);
        // The header is added before any adapter is set, and setAdapter(null) shows the header
        // alone with no rows until data arrives.
        listView.addHeaderView(header);
        listView.setAdapter(null);

        chargeOffTotalView = (TextView)header.findViewById(R.id.marketing_charge_off_total);
        galvalioSubsidyView = (TextView)header.findViewById(R.id.marketing_galvalio_subsidy);
        summaryTitleView = (TextView)header.findViewById(R.id.marketing_summary_title);

        summaryContainer = (LinearLayout)header.findViewById(R.id.summary_container);

        // The summary starts visible and both status panels start hidden; loadData and subclasses
        // switch them later.
        summaryContainer.setVisibility(View.VISIBLE);

        thirdMerchantContainer = (RelativeLayout)header.findViewById(R.id.subsidy_third_merchant_container);

        noNetContainer = (RelativeLayout)header.findViewById(R.id.summary_no_net);
        noDataContainer = (RelativeLayout)header.findViewById(R.id.summary_no_data);
        noNetContainer.setVisibility(View.GONE);
        noDataContainer.setVisibility(View.GONE);

        // The reload button sits in the header, so it stays reachable while the list has no rows;
        // it reruns loadData.
        header.findViewById(R.id.reload).setOnClickListener(new SummaryReloadClickListener(this));

        // Runs last, after every header field is bound, so subclasses can use any of them here.
        initContentView(header);

    }




    @Override
    public void onRefresh() {

        loadData();
    }

    @Override
    protected void loadData() {
        // Online, the spinner starts and the summary replaces the no-network panel before the
        // subclass request goes out.
        if (AppUtils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            noNetContainer.setVisibility(View.GONE);
            summaryContainer.setVisibility(View.VISIBLE);
            requestData();
        } else {
            hideRefreshing();
            // Offline, the progress fragment is moved to its content state so the list header,
            // which holds the no-network panel, can be seen; rows are cleared and the summary is
            // hidden.
            setErrorShown(false);
            setContentShown(true);

            summaryContainer.setVisibility(View.GONE);
            listView.setAdapter(null);
            noNetContainer.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void requestData();

    /**
     * Only stops the spinner when it is running; response listeners call it once a result arrives.
     */
    protected void hideRefreshing() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    protected abstract void initContentView(View headerView);

    /**
     * Menu items are not handled here; returning false reports the click as unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}

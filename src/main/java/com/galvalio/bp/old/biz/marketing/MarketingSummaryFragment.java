/*
 * Loads coupon pages for the marketing summary by page number. requestData, called by the base
 * loadData when the network is up, resets page to 0 and calls loadSummary(false); onLoadMore
 * increments page and calls loadSummary(true). SummaryResponseListener passes each result to
 * showSummary, which refreshes the header totals, replaces or appends CouponListAdapter rows, and
 * sets load-more from isAllLoaded. loadingMore is set by onLoadMore and cleared by the response
 * listener or by the offline path.
 */
package com.galvalio.bp.old.biz.marketing;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.util.DateUtils;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;

public class MarketingSummaryFragment extends AbstractMarketingSummaryFragment
        implements ListScrollHelper.LoadMoreListener {

    /**
     * Page counter sent as a string, starting at 0. Example: onLoadMore moves it from 0 to 1; if
     * the network is gone, loadSummary puts it back to 0.
     */
    int page;
    private int lastPageSize;
    private CouponListAdapter adapter;

    private ListScrollHelper scrollHelper;
    boolean loadingMore = false;
    @Override
    protected void requestData() {

        summaryContainer.setVisibility(View.VISIBLE);
        page = 0;
        loadingMore = false;
        loadSummary(false);
    }

    @Override
    protected void initContentView(View headerView) {

        // This screen never shows the third-party subsidy container.
        thirdMerchantContainer.setVisibility(View.GONE);

        // A toolbar click scrolls the list back to its top.
        getTopbar().setOnClickListener(new SummaryScrollToTopClickListener(this));
    }

    void showSummary(MarketingSummaryData data, Boolean isLoadingMore) {

        // lastPageSize holds the size of the latest page only, not a running total, and hasMoreData
        // compares it with the page size. Example: if PAGE_SIZE were "10", a 10-row page makes
        // hasMoreData true and a 7-row page makes it false.
        lastPageSize = data.couponList == null ? 0 : data.couponList.size();
        // The totals are rewritten by every page, load-more pages included; chargeOffTotal is
        // shown as received, while awardMoney is cut to two decimals.
        chargeOffTotalView.setText(Html.fromHtml(String.format(getString(R.string.two_row_33_99),
                data.chargeOffTotal, getActivity().getString(R.string.anal_charge_off_total))));

        galvalioSubsidyView.setText(Html.fromHtml(String.format(getString(R.string.two_row_red_99),
                AppUtils.formatDecimal(data.awardMoney, 2), getActivity().getString(R.string.anal_award_money))));

        // An empty first page shows the no-data panel and returns. An empty load-more page skips
        // the panel, so the rows already shown stay.
        if (data.couponList != null && data.couponList.size() > 0) {
            noDataContainer.setVisibility(View.GONE);
        } else if (!isLoadingMore) {
            listView.setAdapter(null);
            noDataContainer.setVisibility(View.VISIBLE);
            return;
        }

        if (isLoadingMore) {
            if (adapter != null) {
                adapter.addItems(data.couponList);
            }
        } else {
            // Each fresh load builds a new adapter and attaches a new ListScrollHelper to the
            // list.
            adapter = new CouponListAdapter(getActivity(), data.couponList);
            listView.setAdapter(adapter);
            scrollHelper = ListScrollHelper.attach(listView,this).setThreshold(0).setLoadMoreEnabled(true).build();
        }

        // Load-more stays on only while the last page is exactly PAGE_SIZE rows long.
        scrollHelper.setLoadMoreEnabled(isAllLoaded() ? false : true);

    }

    private void loadSummary(final boolean isLoadMore) {
        if (!AppUtils.isNetworkAvailable()) {
            loadingMore = false;
            // Offline while loading more: the rows stay, and the next load asks for this page again.
            if (isLoadMore) {
                page--;
                return;
            }
            listView.setAdapter(null);
            noNetContainer.setVisibility(View.VISIBLE);
        } else {
            // The page number goes out as a string, and endTime goes through
            // DateUtils.formatEndTime first.
            MarketingApi.requestSummary(startTime, DateUtils.formatEndTime(endTime), type, page + "",
                new SummaryResponseListener(this,isLoadMore), new SummaryErrorListener(this, isLoadMore));
        }
    }


    @Override
    public void onLoadMore() {
        // 加载更多
        loadingMore= true;
        page++;
        loadSummary(true);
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
        // True whenever the last page size differs from the parsed PAGE_SIZE.
        return !(lastPageSize == Integer.parseInt(AppConstants.PAGE_SIZE));
    }

    /**
     * Returns null when the host activity is not a PlatformTopbarActivity.
     */
    protected Toolbar getTopbar() {
        Activity activity = getActivity();
        return (activity instanceof PlatformTopbarActivity) ? ((PlatformTopbarActivity) activity).getToolbar() : null;
    }



}

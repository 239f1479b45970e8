/*
 * Shows one event's instant-buy goods for the store a page at a time, with pull-to-refresh and
 * load-more. createContentView reads the event id and wires the swipe layout and the list.
 * loadData, which a refresh also runs, restarts at page 1. onLoadMore sets loadingMore and
 * advances currentPage before asking RegisterApi.getInstantGoods for that page. Each request hands
 * this fragment to its response and error listener objects, and those work on its package-visible
 * fields; after a failure, the error listener calls finishLoading and, for a load-more, steps
 * currentPage back. isLoadingMore and isAllLoaded answer the load-more contract from that shared
 * state.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.MenuItem;
import android.view.View;

import com.galvalio.bp.AppConstants;
import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;

import java.util.ArrayList;

/**
 * The store's instant-buy goods that can be added to an event ("partake_event_id"), paged; a row
 * opens its setting (GoodsListAdapter). With no goods it offers to go to the goods management.
 */
public class InstantGoodsListFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener,
        ListScrollHelper.LoadMoreListener {
    /**
     * Event id from the "partake_event_id" argument, sent with every page request.
     */
    String eventId;
    RecyclerView recyclerView;
    GoodsListAdapter goodsAdapter;
    ArrayList<SalesActivityListModel.SummaryItem> goodsList;
    boolean loadingMore;
    int totalPages;
    ListScrollHelper paginator;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The 1-based page of the latest request; onLoadMore raises it before sending, so it names the
     * page in flight.
     */
    int currentPage = 1;

    /**
     * Pages needed for count items, rounded up: count 45 with pageSize "20" gives (45 + 19) / 20 =
     * 3, and any count up to the size, 0 included, gives 1. pageSize is a decimal string, so a
     * non-number throws NumberFormatException.
     */
    int calculatePageCount(int count, String pageSize) {
        int size = Integer.parseInt(pageSize);
        return count <= size ? 1 : (count + size - 1) / size;
    }

    /**
     * Ends a load: no load-more pending, no refresh spinner.
     */
    void finishLoading() {
        loadingMore = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_list);
        View view = stub.inflate();
        eventId = getArguments().getString("partake_event_id");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        refreshLayout.setColorSchemeResources(R.color.accent);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    protected void loadData() {
        currentPage = 1;
        loadGoods(false);
    }

    private void loadGoods(boolean loadMore) {
        RegisterApi.getInstantGoods(UserSession.getInstance().getToken(), UserSession.getInstance().getUserId(),
                UserSession.getInstance().getStoreId(), eventId, currentPage,
                Integer.parseInt(AppConstants.PAGE_SIZE), new LoadGoodsResponseListener(this, loadMore, currentPage),
                new LoadGoodsErrorListener(this, loadMore));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadingMore = true;
        // Advanced before the request so the listeners are built with the new page; the error
        // listener undoes this on failure.
        currentPage++;
        loadGoods(true);
    }

    @Override
    public void showNoMoreData() {
        ToastUtil.show(getActivity(), getString(R.string.error_no_more_data));
    }

    @Override
    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public boolean isAllLoaded() {
        // While totalPages is still 0, any page counts as the last, so no further page is offered.
        return currentPage >= totalPages;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}

/*
 * Shows a paged, pull-to-refresh list of promotions, filtered by the "register" argument. Every
 * reload goes through resetList, which clears the list and paging state and requests page 1.
 * onLoadMore advances currentPage and requests the next page. Requests carry the session's token,
 * user and plaza. PromotionListResponseListener fills the adapter, sets totalPages and turns
 * paging on or off. PromotionRequestCallback ends the spinner on errors. The list reloads on
 * refresh, on each resume after the first, and in loadData when a plaza is set.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.util.ToastUtil;
import com.galvalio.bp.widget.list.ListScrollHelper;
import com.galvalio.material.MaterialDialog;

import java.util.ArrayList;

public class PromotionListFragment extends ProgressFragment implements SwipeRefreshLayout.OnRefreshListener,
        PlatformTabActivity.TabCallback, ListScrollHelper.LoadMoreListener {
    RecyclerView recyclerView;
    PromotionListAdapter promotionAdapter;
    private SwipeRefreshLayout refreshLayout;
    ListScrollHelper paginator;
    /**
     * True while a page request is in flight. It is reported through isLoadingMore and cleared by
     * resetList and stopRefreshing.
     */
    private boolean loadingMore = false;
    ArrayList<PromotionListModel.PromotionDetailModel> promotions;
    /**
     * One-based number of the last page requested, sent as the begin parameter.
     */
    int currentPage = 1;
    /**
     * Zero until a response sets it, so isAllLoaded stays false before the first reply.
     */
    int totalPages = 0;
    int pageSize = 10;

    /**
     * Read from the "register" argument. It is sent as 1 or 0 and passed to the adapter.
     */
    boolean registered;
    /**
     * Stays false until the first onResume() call, so that call does not fetch a second time after
     * loadData.
     */
    private boolean resumed = false;

    /**
     * Paging state is reset before the request, so the reply is handled as a first page.
     */
    private void resetList() {
        promotions = new ArrayList<PromotionListModel.PromotionDetailModel>();
        if (paginator != null) {
            paginator.reset();
        }
        loadingMore = false;
        currentPage = 1;
        loadPromotions(false);
    }

    final void stopRefreshing() {
        loadingMore = false;
        // Called from both the response and the error paths. The spinner is stopped only when it
        // is showing.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * Ceiling division with a floor of one page. With size 10, a count of 0 or 9 gives 1, 10 gives
     * 1, and 25 gives (25 + 9) / 10 = 3.
     */
    int calculatePageCount(int count, int pageSize) {
        if (count < pageSize) {
            return 1;
        } else {
            return (count + pageSize - 1) / pageSize;
        }
    }

    private void initViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        refreshLayout.setColorSchemeResources(R.color.accent);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        lm.setReverseLayout(false);
        recyclerView.setLayoutManager(lm);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnRefreshListener(this);
        ((PlatformTabActivity) getActivity()).setTabCallback(this);
    }

    private void loadPromotions(boolean isLoadMore) {
        int register = 0;
        // Nothing is requested while the fragment is not added.
        if (!isAdded()) {
            return;
        }
        if (loadingMore && !isLoadMore)
            setContentShown(false);
        PromotionRequestCallback requestCallback = new PromotionRequestCallback(this);
        PromotionListResponseListener responseListener = new PromotionListResponseListener(
                this, isLoadMore);
        // begin is a page number, not an item offset. Page 3 with size 10 sends begin 3 and count
        // 10.
        int begin = currentPage;
        int count = pageSize;
        if (registered) {
            register = 1;
        }
        RegisterApi.getPromotionList(
                UserSession.getInstance().getToken(), UserSession.getInstance().getUserId(),
                UserSession.getInstance().getPlazaId(), register, begin, count,
                responseListener, requestCallback);
    }

    @Override
    protected void loadData() {
        // Without a plaza no request is made. The dialog cannot be cancelled, and confirming it
        // goes back through NoPlazaBackClickListener.
        if (TextUtils.isEmpty(UserSession.getInstance().getPlazaId())) {
            new MaterialDialog(getActivity())
                    .setCancelable(false)
                    .setTitle(getString(R.string.common_title))
                    .setMessage(getString(R.string.info_store_no_plaza))
                    .setPositiveButton(getString(R.string.common_confirm),
                            new NoPlazaBackClickListener(this)).show();
        } else {
            resetList();
        }
    }

    // load more data
    @Override
    public void onLoadMore() {
        Log.d("Paginate", "onLoadMore");
        // Set before the request, so isLoadingMore reports true while this page is in flight.
        loadingMore = true;
        currentPage++;
        loadPromotions(true);
    }

    @Override
    public void showNoMoreData() {
        ToastUtil.show(getActivity(), "已经没有更多数据了");
    }

    @Override
    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public boolean isAllLoaded() {
        // Uses equality. With totalPages 3 it is true only when currentPage is 3.
        return currentPage == totalPages;
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_list);
        View contentView = stub.inflate();
        // A missing "register" entry reads as false.
        registered = getArguments()
                .getBoolean(
                        "register");
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onRefresh() {
        Log.d("Swipe", "onRefresh");
        resetList();
    }

    @Override
    public void onTabChanged() {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    // reload the list each time the page comes back, except the first time
    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            resetList();
        } else
            resumed = true;
    }
}

/*
 * Generic pull-to-refresh list screen: subclasses supply an adapter and a DataLoader, and this
 * class drives the first load, refreshes, paging, and the empty and offline tips. initViews runs
 * onPreInit, the top and bottom hooks and the list setup. lazyLoad then requests with 0, and
 * RefreshListener requests reloads or further items. Results return through the LoadCallback
 * methods, which update the adapter, totalCount and pageIndex, end the refresh animation, and one
 * second later let ModeUpdateTask decide whether pulling up stays enabled.
 */
package com.galvalio.bp.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.galvalio.bp.R;
import com.galvalio.bp.base.mvc.DataLoader;
import com.galvalio.bp.base.mvc.ListItemAdapter;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.RefreshableListView;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.utils.NetworkUtils;

import java.util.List;

public abstract class BaseListFragment<T> extends LazyLoadFragment implements DataLoader.LoadCallback<T> {

    abstract protected ListItemAdapter<T> createAdapter();

    abstract protected DataLoader<T> createAccessor();

    RefreshableListView listView;

    protected ListItemAdapter<T> adapter;
    protected DataLoader<T> accessor;
    private FrameLayout topView;
    private FrameLayout bottomView;

    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refreshable_list;
    }

    protected void onTopViewCreated(FrameLayout topView) {
    }

    protected void onBottomViewCreated(FrameLayout bottomView) {
    }

    protected void onDataChanged(boolean loadedMore) {
    }

    protected void onPreInit() {
    }

    /**
     * Item count after the last successful load. RefreshListener sends it as the second load
     * argument when pulling up, and ModeUpdateTask compares it with the next page value.
     */
    int totalCount;

    private int pageIndex;

    private void resetPaging() {
        totalCount = 0;
        pageIndex = 0;
        adapter.clear();
    }

    /**
     * Package-private so RefreshListener can reuse it. When offline, it first hides the no-data
     * tip, then shows the no-network tip with a retry click handler on its text.
     */
    boolean checkNetworkOrShowTip() {
        if (!NetworkUtils.isNetworkAvailable()) {
            showEmptyState(false);
            Tips.show(listView, TipsType.Empty_No_Network).getTipView().findViewById(R.id.tips_tv_no_network).setOnClickListener(new EmptyRetryListener(this));
            return false;
        }
        return true;
    }

    @Override
    public void onLoaded(final List<T> items, final int nextPage) {
        // isAdded() guards each callback, so a result that arrives after the fragment is removed
        // is dropped instead of touching views.
        if (isAdded()) {
            // A full load replaces everything: the adapter is cleared before the new items go in.
            // An empty list therefore leaves totalCount at 0 and shows the no-data tip.
            resetPaging();
            if (!CollectionUtils.isEmpty(items)) {
                adapter.setItems(items);
                totalCount = adapter.getCount();
                onDataChanged(false);
            }
            pageIndex = nextPage;
            onLoadComplete(nextPage);
            showEmptyState(adapter.isEmpty());
        }
    }

    private void onLoadComplete(int nextPage) {
        listView.onRefreshComplete();
        listView.postDelayed(new ModeUpdateTask(this, nextPage), 1000);
    }

    @Override
    public void onError(String reason) {
        if (isAdded()) {
            // An error keeps the current items and passes the last stored page value, so the mode
            // check repeats with the previous numbers.
            onLoadComplete(pageIndex);
            showEmptyState(adapter.isEmpty());
        }
    }

    @Override
    public void onLoadedMore(final List<T> moreItems, final int nextPage) {
        if (isAdded()) {
            if (!CollectionUtils.isEmpty(moreItems)) {
                adapter.addItems(moreItems);
                totalCount = adapter.getCount();
                onDataChanged(true);
            }
            pageIndex = nextPage;
            onLoadComplete(nextPage);
            showEmptyState(adapter.isEmpty());
        }
    }

    private void showEmptyState(boolean isEmpty) {
        if (isEmpty) {
            Tips.show(listView, TipsType.Empty_No_Data);
        } else {
            Tips.dismiss(listView, TipsType.Empty_No_Data);
        }
    }

    @Override
    protected void lazyLoad() {
        if (checkNetworkOrShowTip()) {
            accessor.load(false, 0, this);
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        onPreInit();
        initListView();
    }

    protected void initListView() {
        topView = (FrameLayout) rootView.findViewById(R.id.base_refresh_top_view);
        bottomView = (FrameLayout) rootView.findViewById(R.id.base_refresh_bottom_view);
        onTopViewCreated(topView);
        onBottomViewCreated(bottomView);

        adapter = createAdapter();
        // Both factories are required; a null return fails immediately at view setup rather than
        // later on the first load.
        if (adapter == null) {
            throw new NullPointerException("mAdapter must be not null!");
        }

        accessor = createAccessor();
        if (accessor == null) {
            throw new NullPointerException("mAccessor must be not null!");
        }

        listView = (RefreshableListView) rootView.findViewById(R.id.base_refresh_listview);
        listView.setAdapter(adapter);
        listView.setMode(getRefreshMode());

        listView.setOnRefreshListener(new RefreshListener(this));
    }
}

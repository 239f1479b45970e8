/*
 * Pages a ListView-family view or a RecyclerView. attach() returns a Builder, whose build() makes
 * the helper and has bind() install a scroll listener on the view. That listener marks a user
 * scroll when the scroll state leaves idle. While the user scrolls it passes the last visible
 * position to onScrolled, which starts a load near the end. When the scroll goes idle it calls
 * onScrollStopped, which may report that there is no more data. Both steps first poll the
 * listener's isLoadingMore and isAllLoaded. reset() removes the listener and turns loading off.
 */
package com.galvalio.bp.widget.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;

/**
 * Paging for a ListView or a RecyclerView: when the user scrolls to within "threshold" rows of
 * the end, the listener loads the next page; at the end of a fully loaded list it is told there is
 * no more data.
 */
public class ListScrollHelper {

    /**
     * onLoadMore comes from the widget interface this one extends; the helper polls the two state
     * methods before each call.
     */
    public interface LoadMoreListener extends com.galvalio.bp.widget.LoadMoreListener {
        void showNoMoreData();

        boolean isLoadingMore();

        boolean isAllLoaded();
    }

    private final View view;
    private final LoadMoreListener listener;
    private final int threshold;
    /**
     * When false, onScrolled never loads and onScrollStopped treats the list as fully loaded.
     */
    private boolean loadMoreEnabled;
    /**
     * Set when the scroll state leaves idle and cleared at every idle, so scroll callbacks that
     * arrive outside a drag or fling start no load.
     */
    private boolean userScrolling;
    /**
     * Kept only for a RecyclerView, so reset can remove exactly this listener and leave any others
     * in place.
     */
    private RecyclerView.OnScrollListener recyclerListener;

    private ListScrollHelper(View view, LoadMoreListener listener, int threshold, boolean enabled) {
        this.view = view;
        this.listener = listener;
        this.threshold = threshold;
        this.loadMoreEnabled = enabled;
    }

    public static Builder attach(AbsListView listView, LoadMoreListener listener) {
        return new Builder(listView, listener);
    }

    public static Builder attach(RecyclerView recyclerView, LoadMoreListener listener) {
        return new Builder(recyclerView, listener);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * Detaches from the list; a new helper is built for the reloaded first page.
     */
    public void reset() {
        loadMoreEnabled = false;
        if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(null);
        } else if (recyclerListener != null) {
            ((RecyclerView) view).removeOnScrollListener(recyclerListener);
        }
    }

    void onScrolled(int lastVisible, int total) {
        // Example, threshold 2 and 20 rows: this returns while lastVisible is below 17; at rows 17
        // to 19 a load may start. An empty list never loads.
        if (total <= 0 || lastVisible < total - 1 - threshold) {
            return;
        }
        if (loadMoreEnabled && !listener.isLoadingMore() && !listener.isAllLoaded()) {
            listener.onLoadMore();
        }
    }

    /**
     * Unlike onScrolled, this needs the very last row, and it clears userScrolling whether or not
     * it reports.
     */
    void onScrollStopped(int lastVisible, int total) {
        // Told once per scroll gesture that ends at the bottom of a fully loaded list.
        if (userScrolling && total > 0 && lastVisible >= total - 1 && !listener.isLoadingMore()
                && (!loadMoreEnabled || listener.isAllLoaded())) {
            listener.showNoMoreData();
        }
        userScrolling = false;
    }

    private void bind() {
        if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int state) {
                    if (state == SCROLL_STATE_IDLE) {
                        onScrollStopped(list.getLastVisiblePosition(), list.getCount());
                    } else {
                        userScrolling = true;
                    }
                }

                @Override
                public void onScroll(AbsListView list, int first, int visible, int total) {
                    if (userScrolling) {
                        // The last visible position: first 10 with 5 visible gives 14.
                        onScrolled(first + visible - 1, total);
                    }
                }
            });
        } else {
            RecyclerView recyclerView = (RecyclerView) view;
            // A RecyclerView holds many scroll listeners, so the helper stored in the tag before
            // this one is reset, leaving only one helper that drives this view.
            Object previous = recyclerView.getTag(com.galvalio.bp.R.id.biz_list_scroll_helper);
            if (previous instanceof ListScrollHelper) {
                ((ListScrollHelper) previous).reset();
            }
            recyclerView.setTag(com.galvalio.bp.R.id.biz_list_scroll_helper, this);
            recyclerListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int state) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        // With no adapter the total is 0, so neither step does anything.
                        onScrollStopped(lastVisible(rv), rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());
                    } else {
                        userScrolling = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (userScrolling) {
                        // Qualified because this anonymous class's own onScrolled hides the outer
                        // method of that name.
                        ListScrollHelper.this.onScrolled(lastVisible(rv),
                                rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount());
                    }
                }
            };
            recyclerView.addOnScrollListener(recyclerListener);
        }
    }

    /**
     * Returns -1 for a layout manager that is not a LinearLayoutManager, or for none, so
     * onScrollStopped never reports for such lists.
     */
    static int lastVisible(RecyclerView rv) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : -1;
    }

    /**
     * threshold defaults to 0 (only the last row loads) and enabled defaults to false, so no load
     * happens until loading is enabled.
     */
    public static class Builder {
        private final View view;
        private final LoadMoreListener listener;
        private int threshold;
        private boolean enabled;

        Builder(View view, LoadMoreListener listener) {
            this.view = view;
            this.listener = listener;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setLoadMoreEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ListScrollHelper build() {
            ListScrollHelper helper = new ListScrollHelper(view, listener, threshold, enabled);
            helper.bind();
            return helper;
        }
    }
}

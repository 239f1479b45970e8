package com.galvalio.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its LoadMoreListener for more items once the last row comes into view.
 * It asks again only after onLoadComplete().
 */
public class LoadingMoreListView extends ListView implements AbsListView.OnScrollListener {
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private int scrollState = SCROLL_STATE_IDLE;

    public LoadingMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadingMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /**
     * Ends the current load, so reaching the end again loads the next page.
     */
    public void onLoadComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        scrollState = state;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a scroll by the user loads more, not the first layout of a short list.
        if (loadMoreListener != null && !loadingMore && scrollState != SCROLL_STATE_IDLE
                && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            loadMoreListener.onLoadMore();
        }
    }
}

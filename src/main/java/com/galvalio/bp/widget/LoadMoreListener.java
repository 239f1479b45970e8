package com.galvalio.bp.widget;

/**
 * Called by a list when it is scrolled to its end and more items should be loaded.
 */
public interface LoadMoreListener {
    void onLoadMore();
}

/*
 * Stand-in for com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase
 * (the library is not served). Pull-to-refresh around an AbsListView: ready to
 * pull down at the first row, up at the last; adapter, item clicks and empty view go to the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /**
     * The view goes straight to the list. The library first detaches the empty view and adds it to
     * the frame around the list.
     */
    public final void setEmptyView(View newEmptyView) {
        if (mRefreshableView instanceof EmptyViewMethodAccessor) {
            ((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(newEmptyView);
        } else {
            mRefreshableView.setEmptyView(newEmptyView);
        }
    }

    @Override
    protected boolean isReadyForPullDown() {
        final ListAdapter adapter = mRefreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        if (mRefreshableView.getFirstVisiblePosition() <= 1) {
            final View firstVisibleChild = mRefreshableView.getChildAt(0);
            if (firstVisibleChild != null) {
                // The library compares against the list's getTop(), and for the last row against
                // getBottom(), not against 0 and the height.
                return firstVisibleChild.getTop() >= 0;
            }
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        final ListAdapter adapter = mRefreshableView.getAdapter();
        if (null == adapter || adapter.isEmpty()) {
            return true;
        }
        final int lastItemPosition = mRefreshableView.getCount() - 1;
        final int lastVisiblePosition = mRefreshableView.getLastVisiblePosition();
        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - mRefreshableView.getFirstVisiblePosition();
            final View lastVisibleChild = mRefreshableView.getChildAt(childIndex);
            if (lastVisibleChild != null) {
                return lastVisibleChild.getBottom() <= mRefreshableView.getHeight();
            }
        }
        return false;
    }
}

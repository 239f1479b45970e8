/*
 * Stand-in for com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor
 * (the library is not served). Implemented by a refreshable view whose own
 * setEmptyView is routed to the pull-to-refresh wrapper.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

    /** Routed to the wrapper (PullToRefreshAdapterViewBase.setEmptyView). */
    void setEmptyView(View emptyView);

    /** Sets the empty view on the refreshable view itself. */
    void setEmptyViewInternal(View emptyView);
}

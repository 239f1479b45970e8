/*
 * Stand-in for com.handmark.pulltorefresh.library.OverscrollHelper (the library is not served). A fling that overscrolls the refreshable view at an end
 * shows a little of that end's loading layout and springs back.
 */
package com.handmark.pulltorefresh.library;

final class OverscrollHelper {

    private OverscrollHelper() {
    }

    static void overScrollBy(PullToRefreshBase<?> view, int deltaY, int scrollY, boolean isTouchEvent) {
        final PullToRefreshBase.Mode mode = view.getMode();
        if (mode == PullToRefreshBase.Mode.DISABLED || isTouchEvent || view.isRefreshing()) {
            return;
        }
        final int newY = deltaY + scrollY;
        if ((mode.canPullDown() && newY < 0) || (mode.canPullUp() && newY > 0)) {
            final int limit = newY < 0 ? view.getHeaderHeight() : view.getFooterHeight();
            view.setHeaderScroll(Math.max(-limit, Math.min(limit, newY)));
            view.smoothScrollTo(0);
        }
    }
}

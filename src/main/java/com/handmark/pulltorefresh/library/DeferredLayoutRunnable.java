package com.handmark.pulltorefresh.library;

/**
 * A Runnable which sets the flag on the pull-to-refresh view and then runs
 * its deferred update.
 */
class DeferredLayoutRunnable implements Runnable {
  final PullToRefreshBase target;

  DeferredLayoutRunnable(PullToRefreshBase base) {
    target = base;
  }

  @Override
    public void run() {
      target.mLayoutVisibilityChangesEnabled = true;
      target.updateLoadingLayoutVisibility();
    }
}

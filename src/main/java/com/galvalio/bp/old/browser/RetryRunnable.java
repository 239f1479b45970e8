/*
 * Runnable that, when the fragment has still not loaded, puts it back into the loading state and
 * shows its refresh indicator.
 */
package com.galvalio.bp.old.browser;

class RetryRunnable implements Runnable {
    final RefreshableBrowserFragment fragment;
    RetryRunnable(RefreshableBrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if( !this.fragment.isLoaded() ) {
            this.fragment.setLoading(true);
            this.fragment.setRefreshing(true);
        }
    }
}

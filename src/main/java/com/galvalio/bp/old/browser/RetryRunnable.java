package com.galvalio.bp.old.browser;

class RetryRunnable implements Runnable {
    final RefreshableBrowserFragment browserFragment2;
    RetryRunnable(RefreshableBrowserFragment browserFragment2) {
        super();
        this.browserFragment2 = browserFragment2;
    }

    @Override
    public void run() {
        // Only shows the loading and refreshing state while the page has not finished loading. An
        // already loaded page is left as is.
        if( !this.browserFragment2.isLoaded() ) {
            this.browserFragment2.setLoading(true);
            this.browserFragment2.setRefreshing(true);
        }
    }
}

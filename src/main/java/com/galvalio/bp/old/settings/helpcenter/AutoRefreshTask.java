/*
 * Runnable that HelpCenterFragment posts after building its view, to start listFrame's automatic
 * refresh.
 */
package com.galvalio.bp.old.settings.helpcenter;

class AutoRefreshTask implements Runnable {
    final HelpCenterFragment fragment;
    AutoRefreshTask(HelpCenterFragment helpCenterFragment) {
        this.fragment = helpCenterFragment;
    }
    @Override
    public void run() {
        fragment.listFrame.autoRefresh();
    }
}

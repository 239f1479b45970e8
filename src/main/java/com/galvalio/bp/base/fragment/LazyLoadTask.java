/*
 * Runs lazyLoad later, rechecking isAdded and readiness because the fragment may have been removed
 * between posting and running.
 */
package com.galvalio.bp.base.fragment;

class LazyLoadTask implements Runnable {

    final LazyLoadFragment fragment;

    LazyLoadTask(LazyLoadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.isReadyToLoad()) {
            fragment.lazyLoad();
        }
    }
}

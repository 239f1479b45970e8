package com.galvalio.bp.old.message;

class AutoRefreshTask implements Runnable {

    AutoRefreshTask(MessageFragment fragment) {
        this.fragment = fragment;
    }

    final MessageFragment fragment;

    @Override
    public void run() {
        fragment.listFrame.autoRefresh();
    }
}

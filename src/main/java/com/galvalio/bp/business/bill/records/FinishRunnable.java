/*
 * Finishes the interceptor's activity when run; it is posted with a delay after scan receive
 * opens.
 */
package com.galvalio.bp.business.bill.records;

/**
 * 关闭runnable
 */
class FinishRunnable implements Runnable {

    final BillInterceptorFragment fragment;

    FinishRunnable(BillInterceptorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.getActivity().finish();
        }
    }
}

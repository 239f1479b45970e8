package com.galvalio.bp.business.bill.records;

/**
 * 查询runnable
 */
class PollRunnable implements Runnable {

    final BillGatherResultFragment fragment;

    PollRunnable(BillGatherResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Paid, failed or paused: a run posted before polling stopped neither polls nor shows the dialog.
        if (fragment.paused) {
            return;
        }
        // The count is compared before it is incremented, so maxPollCount + 1 polls run. With 2,
        // runs 0 to 2 poll and the fourth run shows the dialog.
        if (fragment.pollCount.getAndIncrement() <= fragment.maxPollCount) {
            fragment.pollOrder();
            fragment.schedulePoll();
        } else {
            fragment.showBillDialog();
        }
    }
}

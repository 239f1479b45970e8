/*
 * Receives one page of receipts and passes it to the fragment, together with whether it extends
 * the list.
 */
package com.galvalio.bp.old.biz.receiptflow;

import com.android.volley.Response;

class ReceiptsResponseListener implements Response.Listener<ReceiptsResponse> {
    final ReceiptsFragment fragment;
    final boolean append;

    ReceiptsResponseListener(ReceiptsFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onResponse(ReceiptsResponse response) {
        // Drops the reply if the fragment is detached or the body is null. Otherwise it clears the
        // spinner, error state and loadingMore before rendering, so paging can run again.
        if (fragment.isAdded() && response != null) {
            fragment.stopRefreshing();
            fragment.setErrorShown(false);
            fragment.setContentShown(true);
            fragment.loadingMore = false;

            fragment.renderReceipts(response, append);
        }
    }
}

/*
 * Delivers a receipts reply to the fragment: it ends the refresh spinner, shows the content and
 * clears loadingMore, then appends or replaces rows depending on append.
 */
package com.galvalio.bp.old.biz.receipts.ui;

import com.android.volley.Response;
import com.galvalio.bp.old.biz.receipts.model.ReceiptsResponse;

class ReceiptsResponseListener implements
        Response.Listener<ReceiptsResponse> {
    final ReceiptsFragment fragment;
    final boolean append;

    ReceiptsResponseListener(ReceiptsFragment fragment, boolean append) {
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onResponse(ReceiptsResponse reply) {
        // Replies that arrive after the fragment is detached are dropped.
        if (fragment.isAdded()) {
            fragment.stopRefreshing();
            fragment.setErrorShown(false);
            fragment.setContentShown(true);
            fragment.loadingMore = false;
            // A null reply still ends the spinner but leaves the list unchanged.
            if (reply != null) {
                fragment.showReceipts(reply, append);
            }
        }
    }
}

package com.galvalio.bp.old.biz.marketing;

import com.android.volley.Response;

/**
 * Applies a summary to the home screen. It does nothing when fragment.isAdded() is false or the summary
 * is null.
 */
class HomeSummaryResponseListener implements Response.Listener<MarketingSummary> {

    final MarketingHomeFragment fragment;

    HomeSummaryResponseListener(MarketingHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketingSummary summary) {
        if (!fragment.isAdded()) {
            return;
        }
        if (summary != null) {
            // Clears the error view before the content view is shown, then stops the spinner and
            // fills the counts.
            fragment.setErrorShown(false);
            fragment.setContentShown(true);
            fragment.stopRefreshing();
            fragment.showSummary(summary);
        }
    }

}

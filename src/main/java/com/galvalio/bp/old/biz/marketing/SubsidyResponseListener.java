/*
 * Passes a subsidy summary to MarketingSubsidyFragment. It skips the summary when the fragment is
 * detached or the summary is null; otherwise it switches from error to content, hides refreshing
 * and renders.
 */
package com.galvalio.bp.old.biz.marketing;

import com.android.volley.Response;

class SubsidyResponseListener implements Response.Listener<MarketingSummary> {

    final MarketingSubsidyFragment fragment;

    SubsidyResponseListener(MarketingSubsidyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(MarketingSummary summary) {
        if (!fragment.isAdded()) {
            return;
        }
        if (summary != null) {
            fragment.setErrorShown(false);
            fragment.setContentShown(true);
            fragment.hideRefreshing();
            fragment.showSubsidy(summary);
        }
    }

}

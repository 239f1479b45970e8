package com.galvalio.bp.old.biz.commodity;

import com.android.volley.Response;

class InstantsResponseListener implements Response.Listener<InstantsCountResponse> {
    final InstantsBuyFragment owner;

    InstantsResponseListener(InstantsBuyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(final InstantsCountResponse response) {
        // A null count is ignored, and the content stays hidden.
        if (response.getInstantsCount() != null) {
            // The views are touched only when owner.isAdded() is true; otherwise the response is
            // dropped.
            if (owner.isAdded()) {
                owner.data = response.getInstantsCount();
                owner.bindCounts(owner.data);
                owner.setContentShown(true);
            }
        }
    }
}

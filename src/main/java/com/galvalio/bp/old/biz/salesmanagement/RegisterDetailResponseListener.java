/*
 * Forwards a register-detail response to the activity's applyTabData with the refresh flag fixed
 * at construction; a null response applies nothing.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;

class RegisterDetailResponseListener implements Response.Listener<RegisterDetailModel> {
    final RegisterDetailActivity activity;
    final boolean refresh;

    RegisterDetailResponseListener(RegisterDetailActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(RegisterDetailModel response) {
        if (response != null) {
            activity.applyTabData(response, refresh);
        }
    }
}

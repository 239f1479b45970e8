/*
 * Volley response listener that ignores every response; it only keeps the activity it was created
 * for.
 */
package com.galvalio.bp.old.xgpush;

import com.android.volley.Response;

class NopResponseListener implements Response.Listener<Object> {

    final NOPActivity activity;

    NopResponseListener(NOPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

    }
}

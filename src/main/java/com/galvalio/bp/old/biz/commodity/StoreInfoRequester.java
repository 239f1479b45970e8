/*
 * Builds a GET request for the store's instant counts and adds it to the app's shared Volley
 * request queue. The response is parsed as InstantsCountResponse and goes to the success listener,
 * while the error listener is passed to the builder's setListener. The store ID is read from the
 * current UserSession each time the method is called.
 */
package com.galvalio.bp.old.biz.commodity;

import com.android.volley.Response;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;

public class StoreInfoRequester {

    public static void requestStoreInfo(Response.Listener successListener, Response.ErrorListener errListener) {
        JsonRequest jsonRequest = new GetRequest.GetRequestBuilder<InstantsCountResponse>(ApiConfig.getInstantsCountUrl())
                .setListener(errListener)
                .addParam("storeId", UserSession.getInstance().getStoreId())
                .addParam("appSource", "2")
                .addParam("redundancy02", "1")
                .build()
                .setResponseClass(InstantsCountResponse.class)
                .setResponseListener(successListener);
        // Queuing makes the call asynchronous, so this method returns before either listener runs.
        AppContext.getInstance().getRequestQueue().add(jsonRequest);
    }

}

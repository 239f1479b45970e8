/*
 * Builds a GET request for one page of receipts for the session's store and date range, and adds
 * it to the app's Volley queue, which runs it asynchronously. The reply is parsed as
 * ReceiptsResponse and passed to listener; errorListener goes to the builder.
 */
package com.galvalio.bp.old.biz.receiptflow;

import com.android.volley.Response;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;

public class ReceiptsRequest {
    public static void requestReceipts(String startDate, String endDate, String pageNo,
                                       Response.Listener listener, Response.ErrorListener errorListener) {
        JsonRequest request = new GetRequest.GetRequestBuilder<ReceiptsResponse>(ApiConfig.getReceiptsUrl())
                .setListener(errorListener)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .addParam("page", pageNo)
                .addParam("limit", AppConstants.PAGE_LIMIT)
                .addParam("storeId", UserSession.getInstance().getStoreId())
                .build()
                .setResponseClass(ReceiptsResponse.class)
                .setResponseListener(listener);

        AppContext.getInstance().getRequestQueue().add(request);
    }
}

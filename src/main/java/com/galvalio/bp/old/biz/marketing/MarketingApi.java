/*
 * Builds GET requests for the store's marketing figures on the mapp API host and queues them on
 * AppContext's shared Volley queue. The two summary calls share summaryRequest and differ only in
 * the page parameter and the class their reply is parsed into; the detail call adds a coupon id
 * and a nextPageKey cursor. Every request sends the session's no-argument store id, which is ""
 * for a merchant account.
 */
package com.galvalio.bp.old.biz.marketing;

import com.android.volley.Response;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;

/**
 * Coupon and red-bag charge-off figures of the store, for a date range.
 */
public class MarketingApi {
    static final String SUMMARY_PATH = "marketing/summary";
    static final String DETAIL_PATH = "marketing/detail";

    /**
     * Counts per kind ("summary") or the subsidy totals of one kind (redbag, shake, coupon).
     */
    public static void requestSummary(String startTime, String endTime, String type,
            Response.Listener<MarketingSummary> listener, Response.ErrorListener errListener) {
        // The same request as the paged form with page null, parsed into MarketingSummary.
        JsonRequest request = summaryRequest(startTime, endTime, type, null, errListener)
                .setResponseClass(MarketingSummary.class).setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * One page (from 0) of the general-coupon ("common") charge-offs.
     */
    public static void requestSummary(String startTime, String endTime, String type, String page,
            Response.Listener<MarketingSummaryData> listener, Response.ErrorListener errListener) {
        // Parsed into MarketingSummaryData instead; errors go to errListener and the parsed page
        // to listener.
        JsonRequest request = summaryRequest(startTime, endTime, type, page, errListener)
                .setResponseClass(MarketingSummaryData.class).setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    public static void requestDetail(String type, String couponId, String startTime, String endTime,
            String nextPageKey, Response.Listener<MarketingDetailData> listener,
            Response.ErrorListener errListener) {
        // After a failed page DetailErrorListener leaves the fragment's nextPageKey as it was, so
        // passing that key again asks for the same page.
        JsonRequest request = new GetRequest.GetRequestBuilder<MarketingDetailData>(
                ServerConfig.getUrls().getMappApiUrl() + DETAIL_PATH)
                .setListener(errListener)
                .addParam("storeId", UserSession.getInstance().getStoreId())
                .addParam("type", type)
                .addParam("couponId", couponId)
                .addParam("startTime", startTime)
                .addParam("endTime", endTime)
                .addParam("nextPageKey", nextPageKey)
                .build()
                .setResponseClass(MarketingDetailData.class)
                .setResponseListener(listener);
        // Queued on AppContext's queue, which needs AppContext.init to have stored the context
        // first.
        AppContext.getInstance().getRequestQueue().add(request);
    }

    private static GetRequest summaryRequest(String startTime, String endTime, String type, String page,
            Response.ErrorListener errListener) {
        // Every summary form sends the same five parameters, with errListener set on the builder
        // before build.
        return new GetRequest.GetRequestBuilder(ServerConfig.getUrls().getMappApiUrl() + SUMMARY_PATH)
                .setListener(errListener)
                .addParam("storeId", UserSession.getInstance().getStoreId())
                .addParam("startTime", startTime)
                .addParam("endTime", endTime)
                .addParam("type", type)
                .addParam("page", page)
                .build();
    }
}

/*
 * Builds and queues the store's transaction-flow queries. builder() makes a GET builder for a
 * path, with the caller's error listener and the current store id from UserSession. Each public
 * method adds its own parameters, sets the reply class and listener, and adds the request to the
 * shared Volley queue, returning before any reply arrives.
 */
package com.galvalio.bp.old.biz.transactionflowing;

import com.android.volley.Response;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.biz.transactionflowing.model.CouponListResponse;
import com.galvalio.bp.old.biz.transactionflowing.model.InstantDetailResult;
import com.galvalio.bp.old.biz.transactionflowing.model.OrderDetailResult;
import com.galvalio.bp.old.biz.transactionflowing.model.TransactionResult;

/**
 * Transaction-flow queries of the store: general coupons per month, flash-buy goods totals and
 * the orders of one goods item.
 */
public class CouponApi {
    /**
     * builder() appends each path directly to the API base URL.
     */
    static final String COUPON_PATH = "transflow/coupons";
    static final String INSTANT_DETAIL_PATH = "transflow/instant/goods";
    static final String ORDER_DETAIL_PATH = "transflow/instant/orders";
    static final String RESULT_PATH = "transflow/result";

    /**
     * month is "yyyy-MM"; pages count from 1.
     */
    public static void query(String month, int page, int pageSize,
            Response.Listener<CouponListResponse> listener, Response.ErrorListener errListener) {
        // Example: page 1 and pageSize 20 send page=1 and pageSize=20, along with month and
        // storeId.
        JsonRequest request = builder(COUPON_PATH, errListener)
                .addParam("month", month)
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .build()
                .setResponseClass(CouponListResponse.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * Per-goods flash-buy totals between the two dates, paged like query; the reply is an
     * InstantDetailResult.
     */
    public static void queryInstantDetail(String startDate, String endDate, int page, int pageSize,
            Response.Listener<InstantDetailResult> listener, Response.ErrorListener errListener) {
        JsonRequest request = builder(INSTANT_DETAIL_PATH, errListener)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .build()
                .setResponseClass(InstantDetailResult.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * onlyRefund "1" lists the refunds of the goods item, "0" its trades.
     */
    public static void queryOrderDetail(String onlyRefund, String startDate, String endDate, int page,
            int pageSize, String goodsId, Response.Listener<OrderDetailResult> listener,
            Response.ErrorListener errListener) {
        // goodsId picks the goods item whose orders are paged; with onlyRefund "0" these are its
        // trades.
        JsonRequest request = builder(ORDER_DETAIL_PATH, errListener)
                .addParam("onlyRefund", onlyRefund)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .addParam("page", String.valueOf(page))
                .addParam("pageSize", String.valueOf(pageSize))
                .addParam("goodsId", goodsId)
                .build()
                .setResponseClass(OrderDetailResult.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * The trade and refund totals of the store for a date range.
     */
    public static void queryResult(String startDate, String endDate,
            Response.Listener<TransactionResult> listener, Response.ErrorListener errListener) {
        // No paging here: one TransactionResult covers the whole date range.
        JsonRequest request = builder(RESULT_PATH, errListener)
                .addParam("startDate", startDate)
                .addParam("endDate", endDate)
                .build()
                .setResponseClass(TransactionResult.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * Every request made here reads storeId from the session when it is built, so it follows
     * whichever store is signed in at the time of the call.
     */
    static GetRequest.GetRequestBuilder builder(String path, Response.ErrorListener errListener) {
        return new GetRequest.GetRequestBuilder(ServerConfig.getUrls().getMappApiUrl() + path)
                .setListener(errListener)
                .addParam("storeId", UserSession.getInstance().getStoreId());
    }
}

/*
 * Builds and queues the network calls for promotion events and for a store's goods enrolment in
 * them. Each method builds the full URL with url(), adds its parameters as strings, and sets the
 * response class that the reply is parsed into and the listener that receives it. It then adds the
 * request to the app's shared Volley queue, so it returns at once and results arrive later through
 * the listeners. GET calls take the error listener through setListener on GetRequestBuilder. POST
 * calls pass it to the PostRequest constructor; commitGoods and deleteGoods pass a new
 * ErrorHandler instead of one from the caller.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.android.volley.Response;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.network.BaseModel;
import com.galvalio.bp.base.network.ErrorHandler;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.base.network.PostRequest;
import com.galvalio.bp.old.AppContext;

/**
 * Promotion events of the plaza and the store's goods enrolment in them.
 */
public class RegisterApi {
    /**
     * Each path is appended directly to the API base URL by url().
     */
    static final String PROMOTION_LIST_PATH = "promotion/events";
    static final String REGISTER_DETAIL_PATH = "promotion/enroll/summary";
    static final String GOODS_LIST_PATH = "promotion/enroll/goods";
    static final String COMMIT_GOODS_PATH = "promotion/enroll/commit";
    static final String DELETE_GOODS_PATH = "promotion/enroll/delete";
    static final String INSTANT_GOODS_PATH = "promotion/instant/goods";
    static final String GOODS_DETAIL_PATH = "promotion/enroll/goods/detail";
    static final String SAVE_GOODS_PATH = "promotion/enroll/goods/save";

    /**
     * Looks the base URL up on every call instead of keeping it, so a change in ServerConfig
     * applies to the next request.
     */
    static String url(String path) {
        return ServerConfig.getUrls().getMappApiUrl() + path;
    }

    /**
     * register 1 lists the events the store enrolled in (with their status), 0 all events.
     */
    public static void getPromotionList(String token, String userId, String plazaId, int register, int page,
            int count, Response.Listener<PromotionListModel> listener, Response.ErrorListener errListener) {
        // Example: register 1, page 2 and count 20 send register=1, page=2 and count=20, along
        // with the token, user id and plaza id.
        JsonRequest request = new GetRequest.GetRequestBuilder<PromotionListModel>(url(PROMOTION_LIST_PATH))
                .setListener(errListener)
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("plazaId", plazaId)
                .addParam("register", String.valueOf(register))
                .addParam("page", String.valueOf(page))
                .addParam("count", String.valueOf(count))
                .build()
                .setResponseClass(PromotionListModel.class)
                .setResponseListener(listener);
        // Volley runs the request off the calling thread and by default delivers the listener
        // callbacks on the main thread.
        AppContext.getInstance().getRequestQueue().add(request);
    }

    public static void requestRegisterDetail(String userId, String storeId, String eventId,
            Response.Listener<RegisterDetailModel> listener) {
        // Sends only userId, storeId and eventId; the reply is parsed into RegisterDetailModel's
        // per-tab counts.
        JsonRequest request = new GetRequest.GetRequestBuilder<RegisterDetailModel>(url(REGISTER_DETAIL_PATH))
                .addParam("userId", userId)
                .addParam("storeId", storeId)
                .addParam("eventId", eventId)
                .build()
                .setResponseClass(RegisterDetailModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * status: "0" not submitted, "1" in review, "2" approved, "3" refused.
     */
    public static void getGoodsList(String token, String userId, String eventId, String status,
            Response.Listener<GoodsListModel> listener) {
        // status picks the tab; for example, "1" asks for the goods in review.
        JsonRequest request = new GetRequest.GetRequestBuilder<GoodsListModel>(url(GOODS_LIST_PATH))
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("eventId", eventId)
                .addParam("status", status)
                .build()
                .setResponseClass(GoodsListModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * Submits the goods (codes joined by ",") for review.
     */
    public static void commitGoods(String token, String userId, String storeId, String eventId, String goodsCodes,
            Response.Listener<BaseModel> listener) {
        // goodsCodes goes as a single parameter, e.g. "A1,B2" for two goods; failures go to the
        // ErrorHandler, and the listener only gets a parsed BaseModel.
        JsonRequest request = new PostRequest<BaseModel>(url(COMMIT_GOODS_PATH), new ErrorHandler())
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("storeId", storeId)
                .addParam("eventId", eventId)
                .addParam("goodsCodes", goodsCodes)
                .setResponseClass(BaseModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * Takes a not yet submitted goods item out of the enrolment.
     */
    public static void deleteGoods(String token, String userId, String eventId, String goodsCode,
            Response.Listener<BaseModel> listener) {
        // Unlike commitGoods, this sends no storeId; the goods item is named by goodsCode within
        // eventId.
        JsonRequest request = new PostRequest<BaseModel>(url(DELETE_GOODS_PATH), new ErrorHandler())
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("eventId", eventId)
                .addParam("goodsCode", goodsCode)
                .setResponseClass(BaseModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * The store's instant-buy goods that can be enrolled in the event, a page at a time.
     */
    public static void getInstantGoods(String token, String userId, String storeId, String eventId, int page,
            int count, Response.Listener<SalesActivityListModel> listener, Response.ErrorListener errListener) {
        // page starts at 1, as InstantGoodsListFragment sends it, and count is the page size.
        JsonRequest request = new GetRequest.GetRequestBuilder<SalesActivityListModel>(url(INSTANT_GOODS_PATH))
                .setListener(errListener)
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("storeId", storeId)
                .addParam("eventId", eventId)
                .addParam("page", String.valueOf(page))
                .addParam("count", String.valueOf(count))
                .build()
                .setResponseClass(SalesActivityListModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    public static void getGoodsDetail(String token, String userId, String eventId, String goodsCode,
            Response.Listener<GoodsListResponse> listener, Response.ErrorListener errListener) {
        // The reply for one goods item of the event is parsed into GoodsListResponse.
        JsonRequest request = new GetRequest.GetRequestBuilder<GoodsListResponse>(url(GOODS_DETAIL_PATH))
                .setListener(errListener)
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("eventId", eventId)
                .addParam("goodsCode", goodsCode)
                .build()
                .setResponseClass(GoodsListResponse.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * actionType "0" saves the setting, "1" saves and submits it; quantities is "skuCode:count,...".
     */
    public static void saveGoods(String token, String userId, String eventId, String goodsCode, String actionType,
            String discount, String quantities, Response.Listener listener, Response.ErrorListener errListener) {
        // Example: actionType "1" with quantities "S1:2,S2:5" saves and submits a setting that
        // gives two SKUs the counts 2 and 5.
        JsonRequest request = new PostRequest<BaseModel>(url(SAVE_GOODS_PATH), errListener)
                .addParam("token", token)
                .addParam("userId", userId)
                .addParam("eventId", eventId)
                .addParam("goodsCode", goodsCode)
                .addParam("actionType", actionType)
                .addParam("discount", discount)
                .addParam("quantities", quantities)
                .setResponseClass(BaseModel.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }
}

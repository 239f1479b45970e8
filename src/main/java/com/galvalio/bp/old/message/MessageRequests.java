package com.galvalio.bp.old.message;

import com.android.volley.Response;
import com.galvalio.bp.AppConstants;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;

public class MessageRequests {
    /**
     * @param pageIndex 第几页
     * @param type      系统消息或提醒消息
     * @param successListener  成功回调
     * @param errorListener    错误回调
     */
    public static void loadMessages(String uid, int pageIndex,
                                    String type, Response.Listener<MessageListResponse> successListener,
                                    Response.ErrorListener errorListener) {
        JsonRequest request = new GetRequest.GetRequestBuilder<MessageListResponse>(
                ApiConfig.getMessageListUrl()).setListener(errorListener)
                .addParam("userId", uid)
                .addParam("userType", "1")
                .addParam("pageIndex", Integer.toString(pageIndex))
                .addParam("subId", type)
                .addParam("limit", AppConstants.PAGE_LIMIT).build()
                .setResponseClass(MessageListResponse.class)
                .setResponseListener(successListener);
        AppContext.getInstance().getRequestQueue().add(request);
    }

}

/*
 * Sends two message-centre calls on AppContext's shared Volley queue: loading the unread counts,
 * parsed as BadgeCountResponse, and marking one message read. Both target the mapp API host from
 * ServerConfig, show failures through a ToastErrorListener and hand the parsed reply to the
 * caller's listener.
 */
package com.galvalio.bp.old.badge;

import com.android.volley.Response;
import com.galvalio.bp.base.api.ServerConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.base.network.PostRequest;
import com.galvalio.bp.base.network.error.ToastErrorListener;
import com.galvalio.bp.old.AppContext;
import com.galvalio.bp.old.UserSession;
import com.galvalio.bp.old.message.MarkReadResponse;

/**
 * Unread counts and read marks of the message centre.
 */
public class MessageService {

    /**
     * GET mapp/unread for the account's range (merchant or store).
     */
    public static void loadUnreadCount(Response.Listener<BadgeCountResponse> listener) {
        // getMerchantOrStoreId is the store id for a store account and the merchant id otherwise,
        // and the one value fills both merchantId and storeId; userType is always "1".
        String rangeId = UserSession.getInstance().getMerchantOrStoreId();
        JsonRequest<BadgeCountResponse> request = new GetRequest.GetRequestBuilder<BadgeCountResponse>(
                ServerConfig.getUrls().getMappApiUrl() + "mapp/unread")
                .setListener(new ToastErrorListener())
                .addParam("merchantId", rangeId)
                .addParam("storeId", rangeId)
                .addParam("userType", "1").build()
                .setResponseClass(BadgeCountResponse.class)
                .setResponseListener(listener);
        // The queue is created on first use from AppContext's stored context, so AppContext.init
        // must have run before this call.
        AppContext.getInstance().getRequestQueue().add(request);
    }

    /**
     * POST mapp/messagestatus: marks the message mailInboxId of the user userId read.
     */
    public static void markRead(String mailInboxId, String userId, Response.Listener<MarkReadResponse> listener) {
        // mailStatus is always "1" here; the caller supplies the user and the message id.
        JsonRequest<MarkReadResponse> request = new PostRequest<MarkReadResponse>(
                ServerConfig.getUrls().getMappApiUrl() + "mapp/messagestatus", new ToastErrorListener())
                .addParam("userId", userId)
                .addParam("mailStatus", "1")
                .addParam("mailInboxId", mailInboxId)
                .setResponseClass(MarkReadResponse.class)
                .setResponseListener(listener);
        AppContext.getInstance().getRequestQueue().add(request);
    }
}

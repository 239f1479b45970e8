package com.galvalio.bp.base.network;

import android.text.TextUtils;

import com.galvalio.bp.base.api.ServerConfig;

/**
 * URLs of the Volley requests and H5 pages of the old screens, on the hosts of the current
 * environment (ServerConfig).
 */
public class ApiConfig {

    public static String getContractUrl() {
        return ServerConfig.getUrls().getMappApiUrl() + "mapp/contract";
    }

    public static String getFeedbackUrl() {
        return ServerConfig.getUrls().getMappApiUrl() + "mapp/feedback";
    }

    public static String getInstantsCountUrl() {
        return ServerConfig.getUrls().getMappApiUrl() + "mapp/instantsCount";
    }

    public static String getReceiptsUrl() {
        return ServerConfig.getUrls().getMappApiUrl() + "mapp/receipts";
    }

    public static String getMessageListUrl() {
        return ServerConfig.getUrls().getMappApiUrl() + "mapp/message";
    }

    /**
     * An absolute URL is kept; a relative path becomes a page on the static (H5) host.
     */
    public static String buildUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return ServerConfig.getUrls().getStaticUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The first tab page of a two-tab menu (store overview, instant-buy goods).
     */
    public static String getFirstUrl() {
        return buildUrl("H5App/index.html#/views/store/overview");
    }

    /**
     * The second tab page of a two-tab menu (visitor analysis, brands).
     */
    public static String getSecondUrl() {
        return buildUrl("H5App/index.html#/views/store/visitor");
    }

    public static String getBrandUrl() {
        return buildUrl("H5App/index.html#/views/goods/brand");
    }

    public static String getInstantsBuyUrl() {
        return buildUrl("H5App/index.html#/views/goods/instants");
    }

    public static String getAddInstantsUrl() {
        return buildUrl("H5App/index.html#/views/goods/instants_add");
    }

    public static String getCheckHistoryUrl(String eventId, String userId) {
        return buildUrl("H5App/index.html#/views/goods/check_history?eventId=" + eventId + "&userId=" + userId);
    }
}

package com.galvalio.bp.old.stats;

import android.content.Context;

import com.galvalio.bp.base.config.AppConfig;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's own analytics: after init, each event is POSTed as a form to the collection URL,
 * with the common stats params.
 */
public class FmsAgent {

    private static final OkHttpClient client = new OkHttpClient();

    private static String url;

    public static void init(Context context, String url) {
        FmsAgent.url = url;
    }

    public static void onEvent(Context context, String event) {
        onEvent(event);
    }

    /**
     * Sends the event in the background; nothing is sent before init.
     */
    public static void onEvent(String event) {
        if (url == null || event == null) {
            return;
        }
        Map<String, Object> params;
        synchronized (StatsParams.commonParams) {
            params = new HashMap<String, Object>(StatsParams.commonParams);
        }
        FormBody.Builder body = new FormBody.Builder()
                .add("event", event)
                .add("time", String.valueOf(System.currentTimeMillis()))
                .add("app_version", AppConfig.getAppVersion())
                .add("platform", "android");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        client.newCall(request).enqueue(new EventCallback());
    }
}

package com.mirero.base.http;

import android.net.http.AndroidHttpClient;

import org.apache.http.client.HttpClient;

public class HttpClientUtils {

    /**
     * Hands the client on as a plain HttpClient (for Volley's HttpClientStack).
     */
    public static HttpClient wrap(AndroidHttpClient client) {
        return client;
    }
}

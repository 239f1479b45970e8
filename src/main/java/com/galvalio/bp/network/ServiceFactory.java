package com.galvalio.bp.network;

import com.galvalio.bp.base.config.AppConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on one shared OkHttp client. The base URL is the API host of the
 * current environment, read on first use; init rebuilds it for another host.
 */
public class ServiceFactory {

    private static final OkHttpClient client = new OkHttpClient();

    private static Retrofit retrofit;

    public static synchronized <T> T create(Class<T> service) {
        if (retrofit == null) {
            init(AppConfig.getEnvironment().getApiUrl());
        }
        return retrofit.create(service);
    }

    /**
     * Rebuilds the Retrofit instance on the given API base URL; services created later use it.
     */
    public static synchronized void init(String baseUrl) {
        // Retrofit needs a base URL that ends with "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}

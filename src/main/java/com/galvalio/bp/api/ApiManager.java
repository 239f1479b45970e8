package com.galvalio.bp.api;

import com.galvalio.bp.network.ServiceFactory;

/**
 * Entry point for switching the API host at run time.
 */
public class ApiManager {

    private static final ApiManager instance = new ApiManager();

    public static ApiManager getInstance() {
        return instance;
    }

    /**
     * Rebuilds the Retrofit client on the given API base URL.
     */
    public void init(String apiBaseUrl) {
        ServiceFactory.init(apiBaseUrl);
    }
}

/*
 * Passes H5WebViewClient's url check to the configurator. It returns true only when a registered
 * app-scheme handler took the url.
 */
package com.galvalio.bp.h5;

import android.webkit.WebView;

class H5UrlInterceptor implements H5WebViewClient.UrlInterceptor {

    final H5WebConfigurator helper;

    H5UrlInterceptor(H5WebConfigurator helper) {
        this.helper = helper;
    }

    @Override
    public boolean intercept(WebView view, String url) {
        return helper.handleAppScheme(view, url);
    }

}

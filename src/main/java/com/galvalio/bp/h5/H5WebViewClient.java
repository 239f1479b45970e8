package com.galvalio.bp.h5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets an interceptor take a URL (such as an app scheme) before the page loads it.
 */
public class H5WebViewClient extends WebViewClient {

    public interface UrlInterceptor {
        boolean intercept(WebView view, String url);
    }

    private UrlInterceptor urlInterceptor;

    public void setUrlInterceptor(UrlInterceptor urlInterceptor) {
        this.urlInterceptor = urlInterceptor;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (urlInterceptor != null && urlInterceptor.intercept(view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}

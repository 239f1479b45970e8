/*
 * Prepares a WebView for H5 pages and loads urls into it. configureWebView sets up a chrome client
 * that reports titles and a view client whose interceptor sends app-scheme urls to H5UrlRouter. It
 * also sets JavaScript, DOM storage, a database and an app cache in app-private directories, zoom,
 * a wide viewport and the app's user agent. Last, it adds key, download and long-click listeners.
 * loadUrl is called after configuration and passes the url through UrlUtils.appendParams.
 */
package com.galvalio.bp.h5;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galvalio.bp.base.config.AppConfig;
import com.mirero.base.app.AppContext;
import com.mirero.base.utils.UrlUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5WebConfigurator {

    /**
     * Only urls whose scheme is in this list reach the router. Urls with any other scheme get
     * false from handleAppScheme.
     */
    private static final String[] APP_SCHEMES = {
        "wandampp"
    };

    private List<String> appSchemeList = Arrays.asList(APP_SCHEMES);

    final boolean handleAppScheme(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) && appSchemeList.contains(scheme)) {
            return H5UrlRouter.getInstance().dispatch(view, uri);
        }
        return false;
    }

    private H5WebViewClient.UrlInterceptor urlInterceptor;
    public H5WebViewClient.UrlInterceptor getUrlInterceptor() {
        // Created on first use and reused, so every web view configured by this instance shares
        // one interceptor.
        if (urlInterceptor == null) {
            urlInterceptor = new H5UrlInterceptor(this);
        }
        return urlInterceptor;
    }


    public void configureWebView(WebView webView, H5WebChromeClient.TitleListener titleListener) {
        // A null web view is skipped without configuring anything.
        if (webView == null) {
            return;
        }

        final H5WebChromeClient chromeClient = new H5WebChromeClient();
        final H5WebViewClient viewClient = new H5WebViewClient();

        chromeClient.setTitleListener(titleListener);
        viewClient.setUrlInterceptor(getUrlInterceptor());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // getDir returns a private directory under the app's data folder and creates it if needed.
        // One is used for the database and one for the app cache.
        settings.setDatabasePath(AppContext.getContext().getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setDatabaseEnabled(true);
        settings.setAppCachePath(AppContext.getContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // The app cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes, which is 8 MB.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setBuiltInZoomControls(true);

        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        
        // This replaces the WebView's default user agent string with the one AppConfig builds.
        settings.setUserAgentString(AppConfig.getUserAgent(AppContext.getContext()));

        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setMapTrackballToArrowKeys(false);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
        webView.setOnKeyListener(new H5KeyListener(this));

        // The download listener gets both this configurator and the web view it serves.
        webView.setDownloadListener(new H5DownloadListener(this, webView));

        webView.setOnLongClickListener(new H5LongClickListener(this));
        webView.setVerticalScrollbarOverlay(true);
    }
    
    /**
     * 加载url
     * @param webview
     * @param url
     */
    public void loadUrl(WebView webview, String url) {
        // An empty url or a null view loads nothing.
        if (TextUtils.isEmpty(url) || webview == null) {
            return;
        }
        Map<String, Object> urlParams = new HashMap<>();
        if (URLUtil.isNetworkUrl(url)) {
        }
        webview.loadUrl(UrlUtils.appendParams(url, urlParams));
    }

}

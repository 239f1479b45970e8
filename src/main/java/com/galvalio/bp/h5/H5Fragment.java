/*
 * A web container fragment. initViews reads "url" from the arguments, then finds the WebView,
 * configures it through H5WebConfigurator with a title forwarder and loads the url. readArguments
 * must run before initWebView because loadUrl reads the url field. handleBackPress tells the
 * activity whether a back press was used for web history.
 */
package com.galvalio.bp.h5;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.mirero.base.utils.NetworkUtils;

/**
 * H5容器
 */

public class H5Fragment extends BaseFragment {

    protected WebView webView;
    protected H5WebConfigurator helper;
    
    protected String url;
    
    private void initWebView() {

        webView = (WebView) rootView.findViewById(R.id.web_h5_fragment);

        helper = new H5WebConfigurator();
        H5TitleForwarder titleListener = new H5TitleForwarder(this);

        helper.configureWebView(webView, titleListener);
        helper.loadUrl(webView, url);

    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives "", and loadUrl ignores an empty url, so the page stays blank.
            url = arguments.getString("url", "");
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.h5_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        readArguments();
        initWebView();
    }
    
    public boolean handleBackPress() {
        boolean handled = false;
        // When offline, or when the view has no history, this returns false and the activity
        // closes instead.
        if (NetworkUtils.isNetworkAvailable() && webView != null && webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

}

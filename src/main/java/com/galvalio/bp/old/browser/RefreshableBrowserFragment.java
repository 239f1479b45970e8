/*
 * Loads an H5 page into a WebView inside a SwipeRefreshLayout and tracks three flags. loading
 * means a load is under way, failed means an error arrived during it, and loaded means it finished
 * without one. setLoading(true) starts a load only when none is running, and PageClient records
 * the outcome in onPageFinished. refresh clears loaded and loading and forces a new load with the
 * spinner shown. onResume posts RetryRunnable to the WebView's message queue.
 */
package com.galvalio.bp.old.browser;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.BaseFragment;

/**
 * An H5 page (argument "url") under pull-to-refresh. The page is loaded when the fragment resumes
 * and has not loaded yet, so a failed page is tried again each time it comes back.
 */
public class RefreshableBrowserFragment extends BaseFragment implements Refreshable, SwipeRefreshLayout.OnRefreshListener {

    private WebView webView;
    private SwipeRefreshLayout refreshLayout;
    private String url;
    private boolean loading;
    private boolean loaded;
    private boolean failed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser2, container, false);
        url = getArguments() == null ? null : getArguments().getString("url");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.browser2_refresh);
        refreshLayout.setOnRefreshListener(this);
        webView = (WebView) view.findViewById(R.id.browser2_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        // Reset on each new view, because a freshly inflated WebView has nothing loaded even if
        // this fragment instance survived.
        loading = false;
        loaded = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.post(new RetryRunnable(this));
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * true starts loading the page (once at a time).
     */
    public void setLoading(boolean loading) {
        // A second true while a load runs is ignored. failed is cleared so only errors from this
        // load count.
        if (loading && !this.loading && webView != null && !TextUtils.isEmpty(url)) {
            failed = false;
            webView.loadUrl(url);
        }
        this.loading = loading;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        // Clearing loading first lets setLoading(true) start a new load even while an earlier one
        // is still running.
        loaded = false;
        loading = false;
        setLoading(true);
        setRefreshing(true);
    }

    private class PageClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only marks the failure. onPageFinished decides whether the page counts as loaded.
            failed = true;
        }

        @Override
        public void onPageFinished(WebView view, String finishedUrl) {
            // A page that reported an error counts as not loaded, so isLoaded stays false and the
            // page can be tried again.
            loaded = !failed;
            setLoading(false);
            setRefreshing(false);
        }
    }
}

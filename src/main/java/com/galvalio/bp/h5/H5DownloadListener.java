/*
 * Passes a download started by the page to whatever app handles an ACTION_VIEW of its URL, using
 * the WebView's context to start it.
 */
package com.galvalio.bp.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * A download started by the page is handed to the browser.
 */
class H5DownloadListener implements DownloadListener {

    final H5WebConfigurator helper;
    final WebView webView;

    H5DownloadListener(H5WebConfigurator helper, WebView webView) {
        this.helper = helper;
        this.webView = webView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is needed because the WebView's context need not be an Activity, and starting
        // an activity from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app can handle the URL, the download is dropped without notice instead of
            // crashing.
            webView.getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}

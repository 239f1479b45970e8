/*
 * Dialog button handler that dismisses the activity's dialog, sets dialogHandled and loads the URL
 * given at construction into the given WebView, leaving the activity open.
 */
package com.galvalio.bp.old.browser;

import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UrlClickListener implements View.OnClickListener {
    final BrowserTabActivity activity;
    final String     url;
    final WebView    webView;

    UrlClickListener(BrowserTabActivity browserTabActivity, WebView webView, String url) {
        activity = browserTabActivity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        activity.dialog.dismiss();
        activity.dialogHandled = true;
        webView.loadUrl(url);
    }
}

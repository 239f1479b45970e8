/*
 * Retry button set by showRetryDialog: it dismisses the shared dialog, allows dialogs again and
 * reloads the stored URL.
 */
package com.galvalio.bp.old.browser;

import android.view.View;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {

    final BrowserActivity activity;
    final WebView webView;
    final String url;

    ReloadClickListener(BrowserActivity activity, WebView webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.dialog.dismiss();
        activity.canShowDialog = true;
        // Loads the URL captured when the dialog was shown, not the fragment's current one.
        webView.loadUrl(url);
    }
}

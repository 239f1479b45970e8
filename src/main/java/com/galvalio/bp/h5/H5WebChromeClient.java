/*
 * A WebChromeClient that forwards each page title to an optional TitleListener.
 */
package com.galvalio.bp.h5;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class H5WebChromeClient extends WebChromeClient {

    public interface TitleListener {
        public void onTitleReceived(WebView view, String title);
    }

    private TitleListener titleListener;
    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Null and empty titles are filtered out, so the listener never receives a blank title.
        // With no listener set, titles are ignored.
        if (titleListener != null && !TextUtils.isEmpty(title)) {
            titleListener.onTitleReceived(view, title);
        }
    }
    
}

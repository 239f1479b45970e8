/*
 * The contract for app-scheme handlers: H5UrlRouter compares getKey() with the uri's host plus
 * path and calls handle on the first match.
 */
package com.galvalio.bp.h5;

import android.net.Uri;
import android.webkit.WebView;

/**
 * H5中url的自定义处理
 */
public interface H5UrlHandler {

    String getKey();

    void handle(WebView view, Uri uri);

}

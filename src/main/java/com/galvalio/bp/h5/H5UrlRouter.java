/*
 * A process-wide singleton that routes app-scheme URIs to H5UrlHandler instances. The first
 * getInstance call builds the router, which creates one handler from each class in
 * HANDLER_CLASSES. dispatch builds a key from the uri's host and path and runs the first handler
 * whose getKey() equals it exactly. It returns whether a handler ran.
 */
package com.galvalio.bp.h5;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galvalio.bp.h5.config.HostConfigHandler;

import java.util.ArrayList;
import java.util.List;

public class H5UrlRouter {
    
    /**
     * Each class must implement H5UrlHandler and have an accessible no-argument constructor, or
     * registerHandlers skips it without notice.
     */
    private static Class[] HANDLER_CLASSES = {
        HostConfigHandler.class,
    };

    private final List<H5UrlHandler> handlers;

    private H5UrlRouter() {
        handlers = new ArrayList<H5UrlHandler>();
        registerHandlers();
    }

    /**
     * The holder class is initialized on the first getInstance call, so INSTANCE is created once,
     * lazily, even if several threads call at the same time.
     */
    private static class SingletonHolder {
        private static final H5UrlRouter INSTANCE = new H5UrlRouter();
    }

    public static H5UrlRouter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void registerHandlers() {
        for (Class clazz : HANDLER_CLASSES) {
            try {
                handlers.add((H5UrlHandler) clazz.newInstance());
            } catch (Exception e) {
            }
        }
    }

    public boolean dispatch(WebView view, Uri uri) {
        boolean found = false;
        if (uri == null) {
            found = false;
        } else {
            String key = uri.getHost() + uri.getPath();
            if (TextUtils.isEmpty(key)) {
                found = false;
            } else {
                try {
                    // The first match wins, so a later handler with the same key is never reached.
                    for (H5UrlHandler handler : handlers) {
                        String handleKey = handler.getKey();
                        if (TextUtils.equals(handleKey, key)) {
                            handler.handle(view, uri);
                            found = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    found = false;
                }
            }
        }
        return found;
    }

}

/*
 * Executor task for a ThreadRequest: on a pool thread it looks the url up through the decoder's
 * fromCache and passes the result to the request's listener.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.ImageLoader.ThreadRequest;

import java.util.concurrent.Callable;

class CacheBitmapTask implements Callable<Void> {

    final ThreadRequest request;

    CacheBitmapTask(ThreadRequest request) {
        this.request = request;
    }

    @Override
    public Void call() throws Exception {
        Bitmap bitmap = request.loader.decoder.fromCache(request.url);
        request.listener.onResponse(bitmap);
        return null;
    }

}

/*
 * Pool-thread body of a FetchRequest: obtains the bitmap through the decoder's fetch for the url
 * and sends it to the request's listener.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.ImageLoader.FetchRequest;

import java.util.concurrent.Callable;

class FetchBitmapTask implements Callable<Void> {

    final FetchRequest request;

    FetchBitmapTask(FetchRequest request) {
        this.request = request;
    }

    @Override
    public Void call() throws Exception {
        Bitmap bitmap = request.loader.decoder.fetch(request.url);
        request.listener.onResponse(bitmap);
        return null;
    }

}

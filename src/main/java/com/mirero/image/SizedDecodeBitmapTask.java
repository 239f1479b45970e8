/*
 * Pool-thread body of a SizedDecodeRequest: decodes the url through the decoder at the request's
 * width and height, then reports the bitmap to its listener.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.ImageLoader.SizedDecodeRequest;

import java.util.concurrent.Callable;

class SizedDecodeBitmapTask implements Callable<Void> {

    final SizedDecodeRequest request;

    SizedDecodeBitmapTask(SizedDecodeRequest request) {
        this.request = request;
    }

    @Override
    public Void call() throws Exception {
        // Width and height are decodeSized's maxWidth and maxHeight, passed through the factory.
        Bitmap bitmap = request.loader.decoder.decode(
                request.url, request.width, request.height);
        request.listener.onResponse(bitmap);
        return null;
    }

}

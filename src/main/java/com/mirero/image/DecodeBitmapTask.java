/*
 * Pool-thread body of a DecodeRequest: decodes the url through the decoder's one-argument decode
 * and sends the bitmap to the request's listener.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.ImageLoader.DecodeRequest;

import java.util.concurrent.Callable;

class DecodeBitmapTask implements Callable<Void> {

    final DecodeRequest request;

    DecodeBitmapTask(DecodeRequest request) {
        this.request = request;
    }

    @Override
    public Void call() throws Exception {
        Bitmap bitmap = request.loader.decoder.decode(request.url);
        request.listener.onResponse(bitmap);
        return null;
    }

}

/*
 * Listener that enqueueRequest gives each new BitmapRequest; it binds the cache key so a result
 * from any thread reaches loader.deliverResponse under that key.
 */
package com.mirero.image;

import android.graphics.Bitmap;

class ResponseDelivery implements ImageLoader.ResponseListener {

    final String key;

    final ImageLoader loader;

    ResponseDelivery(ImageLoader loader, String key) {
        this.loader = loader;
        this.key = key;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        loader.deliverResponse(key, bitmap);
    }
}

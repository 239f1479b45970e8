/*
 * Posted by deliverResponse when a result arrives off the main thread; running it re-enters
 * deliverResponse on the main looper, where the loader's request maps are touched.
 */
package com.mirero.image;

import android.graphics.Bitmap;

class DeliverBitmapTask implements Runnable {

    final String key;

    final Bitmap bitmap;

    final ImageLoader loader;

    DeliverBitmapTask(ImageLoader loader, String key, Bitmap bitmap) {
        this.loader = loader;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.deliverResponse(key, bitmap);
    }

}

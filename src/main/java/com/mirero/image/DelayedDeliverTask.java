/*
 * Main-thread delivery that waits out batching: while loader.batching is set it reposts itself
 * every 200 ms, otherwise it hands the bitmap to deliverResponse.
 */
package com.mirero.image;

import android.graphics.Bitmap;

class DelayedDeliverTask implements Runnable {

    final String key;

    final Bitmap bitmap;

    final ImageLoader loader;

    DelayedDeliverTask(ImageLoader loader, String key, Bitmap bitmap) {
        this.loader = loader;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (loader.batching) {
            // retry once batching is over
            loader.mainHandler.postDelayed(this, 200);
        } else {
            // Here we are on the main thread and not batching, so deliverResponse caches the
            // bitmap and queues it for the batch.
            loader.deliverResponse(key, bitmap);
        }
    }

}

/*
 * Main-thread runnable that flushes the loader's pending batch, handing each finished bitmap to
 * every container of its response that has not been canceled, then emptying the batch.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BatchedResponse;
import com.mirero.image.ImageLoader.ImageContainer;

class BatchDispatcher implements Runnable {

    final ImageLoader loader;

    BatchDispatcher(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        for ( BatchedResponse batchedResponse : loader.batchedResponses.values()) {
            for (ImageContainer container : batchedResponse.containers) {
                if (!container.isCanceled()) {
                    container.setBitmap(batchedResponse.bitmap);
                }
            }
        }
        // Resetting batchRunnable to null lets the loader's addToBatch schedule a fresh dispatcher
        // for later responses.
        loader.batchedResponses.clear();
        loader.batchRunnable = null;

    }

}

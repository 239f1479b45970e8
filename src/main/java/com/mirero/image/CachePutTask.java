/*
 * Background task that stores a resource bitmap in the loader's memory cache under its key, so
 * getResourceBitmap returns without waiting for the cache write.
 */
package com.mirero.image;

import android.graphics.Bitmap;

import com.mirero.image.cache.BitmapCacheHelper;

import java.util.concurrent.Callable;

class CachePutTask implements Callable<Bitmap> {

    final String key;

    final Bitmap bitmap;

    final ImageLoader loader;

    CachePutTask(ImageLoader loader, String key, Bitmap bitmap) {
        this.loader = loader;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public Bitmap call() throws Exception {
        BitmapCacheHelper.put(loader.memoryCache, key, bitmap);
        // Nothing is produced; the Future from submit carries only a null result.
        return null;
    }

}

package com.mirero.image.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory LRU cache of bitmaps, bounded by their total size in bytes. Safe to use from any
 * thread.
 */
public class BitmapCache extends LruCache<String, Bitmap> {

    /**
     * @param maxSize the most bytes of bitmaps kept
     */
    public BitmapCache(int maxSize) {
        super(Math.max(maxSize, 1));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    /**
     * Returns a bitmap cached for a resource id key (ImageLoader.getResourceBitmap), or null.
     */
    public Bitmap getResource(String key) {
        return get(key);
    }
}

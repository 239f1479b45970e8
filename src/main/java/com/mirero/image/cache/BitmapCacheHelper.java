package com.mirero.image.cache;

import android.graphics.Bitmap;

public class BitmapCacheHelper {

    /**
     * Puts the bitmap into the cache; a null cache, key or bitmap is ignored.
     */
    public static void put(BitmapCache cache, String key, Bitmap bitmap) {
        if (cache == null || key == null || bitmap == null) {
            return;
        }
        cache.put(key, bitmap);
    }
}

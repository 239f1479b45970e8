package com.mirero.image;

import android.graphics.Bitmap;

/**
 * On a miss, called first with null and isImmediate true, then with the result. On a hit, called
 * once at once.
 */
public interface ImageListener
{
    /**
     * Called with the bitmap of a request, which may be null.
     * @param bitmap the bitmap, or null if none is available
     * @param isImmediate True when called at request time, before any result is known.
     */
    public void onImage(Bitmap bitmap, boolean isImmediate);
}

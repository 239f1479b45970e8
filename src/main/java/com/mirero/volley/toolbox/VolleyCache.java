package com.mirero.volley.toolbox;

import com.android.volley.toolbox.ByteArrayPool;

/**
 * The byte buffers shared by the image loader's network (BasicNetwork) and its decoder, so
 * downloads reuse buffers instead of allocating new ones.
 */
public class VolleyCache extends ByteArrayPool {

    /**
     * @param sizeLimit the most bytes the pool keeps for reuse
     */
    public VolleyCache(int sizeLimit) {
        super(sizeLimit);
    }
}

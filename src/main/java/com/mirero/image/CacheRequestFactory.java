/*
 * Request factory behind ImageLoader.cache: keys requests by the bare url and builds
 * ThreadRequests that read the decoder's cache on the executor.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BitmapRequest;
import com.mirero.image.ImageLoader.RequestFactory;
import com.mirero.image.ImageLoader.ResponseListener;

class CacheRequestFactory implements RequestFactory {

    final ImageLoader loader;

    final String url;

    CacheRequestFactory(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public BitmapRequest createRequest(ResponseListener l) {
        return loader.new ThreadRequest(url, l);
    }

    /**
     * With the bare url as key, calls for the same url share one in-flight request and one
     * memory-cache entry.
     */
    @Override
    public String getKey() {
        return url;
    }

}

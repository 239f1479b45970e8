/*
 * Request factory behind ImageLoader.fetch: builds FetchRequests that run on the executor, keyed
 * by the bare url.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BitmapRequest;
import com.mirero.image.ImageLoader.RequestFactory;
import com.mirero.image.ImageLoader.ResponseListener;

class FetchRequestFactory implements RequestFactory {

    final ImageLoader loader;

    final String url;

    FetchRequestFactory(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public BitmapRequest createRequest(ResponseListener l) {
        return loader.new FetchRequest(url, l);
    }

    /**
     * Same url means same key, so repeated fetches of it share one in-flight request and one
     * memory-cache entry.
     */
    @Override
    public String getKey() {
        return url;
    }

}

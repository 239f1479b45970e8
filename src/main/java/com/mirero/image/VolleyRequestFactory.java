/*
 * Request factory behind ImageLoader.get: builds VolleyRequests that load through the loader's
 * Volley image loader, keyed by url and maximum size, so containers asking for one image at one
 * size share a single request.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BitmapRequest;
import com.mirero.image.ImageLoader.RequestFactory;
import com.mirero.image.ImageLoader.ResponseListener;

class VolleyRequestFactory implements RequestFactory {

    final ImageLoader loader;

    final String url;

    final int width;

    final int height;

    VolleyRequestFactory(ImageLoader loader, String url, int width, int height) {
        this.loader = loader;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public BitmapRequest createRequest(ResponseListener l) {
        // loader.new ties the VolleyRequest to this loader's volleyImageLoader.
        return loader.new VolleyRequest(url, width, height, l);
    }

    @Override
    public String getKey() {
        // get without a size passes 0 and 0, so its key is #W0#H0 followed by the url.
        return ImageLoader.buildCacheKey(url, width, height);
    }

}

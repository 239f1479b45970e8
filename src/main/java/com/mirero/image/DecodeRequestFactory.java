/*
 * Request factory behind ImageLoader.decode: builds DecodeRequests that run the decoder on the
 * executor, keyed by the bare url.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BitmapRequest;
import com.mirero.image.ImageLoader.RequestFactory;
import com.mirero.image.ImageLoader.ResponseListener;

class DecodeRequestFactory implements RequestFactory {

    final ImageLoader loader;

    final String url;

    DecodeRequestFactory(ImageLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public BitmapRequest createRequest(ResponseListener l) {
        return loader.new DecodeRequest(url, l);
    }

    /**
     * Same url means same key, so a second decode of it joins the first request or hits the memory
     * cache.
     */
    @Override
    public String getKey() {
        return url;
    }

}

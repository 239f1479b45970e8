/*
 * Request factory behind decodeSized: builds SizedDecodeRequests and keys them by url plus size,
 * so one url at different sizes is decoded and cached separately.
 */
package com.mirero.image;

import com.mirero.image.ImageLoader.BitmapRequest;
import com.mirero.image.ImageLoader.RequestFactory;
import com.mirero.image.ImageLoader.ResponseListener;

class SizedDecodeRequestFactory implements RequestFactory {

    final ImageLoader loader;

    final String url;

    final int width;

    final int height;

    SizedDecodeRequestFactory(ImageLoader loader, String url, int width, int height) {
        this.loader = loader;
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public BitmapRequest createRequest(ResponseListener l) {
        return loader.new SizedDecodeRequest(url, width, height, l);
    }

    @Override
    public String getKey() {
        // Example: url a.png at 100 by 50 gives the key #W100#H50a.png.
        return ImageLoader.buildCacheKey(url, width, height);
    }

}

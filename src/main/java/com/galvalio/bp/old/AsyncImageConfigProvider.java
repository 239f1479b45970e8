/*
 * Answers AsyncImageView's request for an image loader with the one PlatformApplication exposes
 * through its static getter.
 */
package com.galvalio.bp.old;

import com.mirero.image.ImageLoader;
import com.mirero.image.view.AsyncImageView;

class AsyncImageConfigProvider implements AsyncImageView.ImageConfigProvider {

    final PlatformApplication application;

    AsyncImageConfigProvider(PlatformApplication application) {
        this.application = application;
    }

    @Override
    public ImageLoader getImageLoader() {
        // This is a static call, so every provider returns the same loader, whichever application
        // instance built it.
        return PlatformApplication.getImageLoader();
    }

}

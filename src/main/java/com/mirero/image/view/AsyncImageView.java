package com.mirero.image.view;

import android.content.Context;
import android.widget.ImageView;

import com.mirero.image.ImageLoader;

/**
 * An ImageView of the image library. The Application hands it the provider of the app's
 * ImageLoader once (setImageLoaderProvider); subclasses rewrite a url through resolveUrl(String,
 * ImageRequestType). Nothing in the app loads a url into one, so only these members are kept.
 */
public class AsyncImageView extends ImageView {

    /**
     * How a url is loaded: NETWORK through Volley (ImageLoader.get).
     */
    public enum ImageRequestType {
        NETWORK
    }

    public interface ImageConfigProvider {
        ImageLoader getImageLoader();
    }

    private static ImageConfigProvider imageLoaderProvider;

    public AsyncImageView(Context context) {
        super(context);
    }

    public static void setImageLoaderProvider(ImageConfigProvider holder) {
        imageLoaderProvider = holder;
    }

    /**
     * The url actually requested for url; subclasses rewrite it (e.g. to a sized server image).
     */
    protected String resolveUrl(String url, ImageRequestType imageRequestType) {
        return url;
    }
}

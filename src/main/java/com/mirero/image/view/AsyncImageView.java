package com.mirero.image.view;

import android.content.Context;
import android.widget.ImageView;

import com.mirero.image.ImageLoader;

/**
 * An ImageView of the image library. The Application hands it the provider of the app's
 * ImageLoader once (setImageManagerHolder); subclasses rewrite a url through a(String,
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
        ImageLoader getImageConfig();
    }

    private static ImageConfigProvider imageManagerHolder;

    public AsyncImageView(Context context) {
        super(context);
    }

    public static void setImageManagerHolder(ImageConfigProvider holder) {
        imageManagerHolder = holder;
    }

    /**
     * The url actually requested for url; subclasses rewrite it (e.g. to a sized server image).
     */
    protected String a(String url, ImageRequestType imageRequestType) {
        return url;
    }
}

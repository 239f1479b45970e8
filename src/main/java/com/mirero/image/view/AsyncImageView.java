package com.mirero.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.mirero.image.ImageListener;
import com.mirero.image.ImageLoader;

/**
 * An ImageView that loads its image through the app's ImageLoader. The loader comes from the
 * provider set once with setImageManagerHolder (in the Application's onCreate). Subclasses may
 * rewrite the url before the request through a(String, ImageRequestType).
 */
public class AsyncImageView extends ImageView {

    /**
     * How the url is loaded: NETWORK through Volley (ImageLoader.get), DECODE as a local file or
     * uri, FETCH downloaded anew, CACHE from the file cache only.
     */
    public enum ImageRequestType {
        NETWORK, DECODE, FETCH, CACHE
    }

    public interface ImageConfigProvider {
        ImageLoader getImageConfig();
    }

    private static ImageConfigProvider imageManagerHolder;

    private ImageLoader.ImageContainer container;

    public AsyncImageView(Context context) {
        super(context);
    }

    public static void setImageManagerHolder(ImageConfigProvider holder) {
        imageManagerHolder = holder;
    }

    public void setImageUrl(String url) {
        setImageUrl(url, ImageRequestType.NETWORK);
    }

    /**
     * Cancels the previous request and loads url; an empty url (or no loader) only cancels.
     */
    public void setImageUrl(String url, ImageRequestType type) {
        cancelRequest();
        if (TextUtils.isEmpty(url) || imageManagerHolder == null) {
            return;
        }
        ImageLoader loader = imageManagerHolder.getImageConfig();
        if (loader == null) {
            return;
        }
        String requestUrl = a(url, type);
        ImageListener listener = new ViewImageListener();
        switch (type) {
            case DECODE:
                container = loader.decode(requestUrl, listener);
                break;
            case FETCH:
                container = loader.fetch(requestUrl, listener);
                break;
            case CACHE:
                container = loader.cache(requestUrl, listener);
                break;
            default:
                container = loader.get(requestUrl, listener, getWidth(), getHeight());
                break;
        }
    }

    /**
     * The url actually requested for url; subclasses rewrite it (e.g. to a sized server image).
     */
    protected String a(String url, ImageRequestType imageRequestType) {
        return url;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelRequest();
        super.onDetachedFromWindow();
    }

    private void cancelRequest() {
        if (container != null) {
            container.cancelRequest();
            container = null;
        }
    }

    private class ViewImageListener implements ImageListener {
        @Override
        public void onImage(Bitmap bitmap, boolean isImmediate) {
            if (bitmap != null) {
                setImageBitmap(bitmap);
            }
        }
    }
}

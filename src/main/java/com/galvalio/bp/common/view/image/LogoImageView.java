/*
 * An AsyncImageView for logos that rewrites network image urls with no scheme, such as a bare
 * path, through ImageUtils, sized to the view's current width. Every other request keeps the
 * superclass's url resolution.
 */
package com.galvalio.bp.common.view.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.common.utils.ImageUtils;
import com.mirero.image.view.AsyncImageView;

/**
 * Logo专用ImageView
 */
public class LogoImageView extends AsyncImageView {

    private int defaultLogoRes = R.mipmap.ic_logo;

    public LogoImageView(Context context) {
        super(context);
    }

    /**
     * 是否是绝对路径
     */
    private boolean isAbsoluteUrl(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(Uri.parse(url).getScheme());
    }

    @Override
    protected String resolveUrl(String url, ImageRequestType imageRequestType) {
        if (imageRequestType == ImageRequestType.NETWORK && !isAbsoluteUrl(url)) {
            // getWidth() is 0 until the view has been laid out, so an early request passes a zero
            // width.
            return ImageUtils.resolveUrlForWidth(url, getWidth());
        }
        return super.resolveUrl(url, imageRequestType);
    }
}

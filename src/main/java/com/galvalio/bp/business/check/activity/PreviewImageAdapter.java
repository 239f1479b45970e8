/*
 * Pager adapter over image path strings for PreviewActivity. Each page's ZoomableImageView is
 * loaded through Picasso, showing the small default photo until the image arrives.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.adapter.ImagePagerAdapter;
import com.galvalio.bp.business.check.view.ZoomableImageView;
import com.galvalio.bp.common.utils.ImageUtils;
import com.squareup.picasso.Picasso;

class PreviewImageAdapter extends ImagePagerAdapter<String> {

    PreviewImageAdapter(PreviewActivity preview, Activity activity) {
        super(activity);
        this.preview = preview;
    }

    final PreviewActivity preview;

    @Override
    protected void bindItem(int position, String imagePath, ZoomableImageView image, ViewGroup container) {
        String url;
        if (imagePath.startsWith("http://")) {
            url = imagePath;
        } else {
            url = ImageUtils.buildUrlForSize(imagePath, ImageUtils.ImageSize.M_640);
        }
        Picasso.with(preview).load(url).placeholder(R.drawable.default_photo_small).into(image);
    }
}

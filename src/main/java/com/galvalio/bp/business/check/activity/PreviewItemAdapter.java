/*
 * Pager adapter over ImageItem entries for PreviewActivity. It decodes each page's image through
 * the app image loader, bounded by the activity's width and height.
 */
package com.galvalio.bp.business.check.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.galvalio.bp.business.check.adapter.AlbumAdapter;
import com.galvalio.bp.business.check.adapter.ImagePagerAdapter;
import com.galvalio.bp.business.check.util.ImageItem;
import com.galvalio.bp.business.check.view.ZoomableImageView;
import com.galvalio.bp.old.PlatformApplication;

class PreviewItemAdapter extends ImagePagerAdapter<ImageItem> {

    PreviewItemAdapter(PreviewActivity preview, Activity activity) {
        super(activity);
        this.preview = preview;
    }

    final PreviewActivity preview;

    @Override
    protected void bindItem(int position, ImageItem item, ZoomableImageView image, ViewGroup container) {
        String path = item.getImagePath();
        // ImageLoadCallback sets the bitmap only while the view's tag still equals this path, so a
        // decode that finishes after the view was given another path is dropped.
        PlatformApplication.getImageLoader().decodeSized(path,
                new AlbumAdapter.ImageLoadCallback(image, path), preview.width, preview.height);
    }
}

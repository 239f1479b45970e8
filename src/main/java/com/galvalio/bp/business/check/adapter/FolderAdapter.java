/*
 * List adapter over ImageBucket folders. Each row shows the bucket's image count, its name and a
 * cover thumbnail from its first image. The cover is decoded asynchronously at the base class's
 * five-column cell size through AlbumAdapter.ImageLoadCallback.
 */
package com.galvalio.bp.business.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.util.ImageBucket;
import com.galvalio.bp.old.PlatformApplication;

public class FolderAdapter extends BaseImageAdapter<ImageBucket> {

    public FolderAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // list view supplies defaults.
        return inflater.inflate(R.layout.image_picker_folder_item, null);
    }

    @Override
    protected void bindView(int position, ImageBucket item, ViewHolder viewHolder, ViewGroup parent) {

        // The count is turned into text first; setText with an int argument would look it up as a
        // string resource id.
        viewHolder.findTextView(R.id.tv_number).setText(String.valueOf(item.getImageCount()));
        viewHolder.findTextView(R.id.tv_title).setText(item.getName());

        // The bucket's first image serves as the cover.
        String imagePath = item.getImagePath(0);
        ImageView imageView = viewHolder.findImageView(R.id.iv_image);
        // Uses the inherited five-column cell size for the decode, not the size of this row's
        // image view.
        AbsListView.LayoutParams params = createLayoutParams();

        PlatformApplication.getImageLoader().decodeSized(imagePath,
                new AlbumAdapter.ImageLoadCallback(imageView, imagePath),
                params.width, params.height);

    }
}

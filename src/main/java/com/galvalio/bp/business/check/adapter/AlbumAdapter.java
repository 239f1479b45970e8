/*
 * Grid adapter for album thumbnails of ImageItem, built on BaseImageAdapter's view recycling. Each
 * square cell is a quarter of the screen width less side padding. Cell bitmaps arrive
 * asynchronously from the app image loader through ImageLoadCallback, and a select mark shows for
 * selected items. Clicks go through ItemClickListener to whatever listener setOnItemClickListener
 * stored.
 */
package com.galvalio.bp.business.check.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.util.ImageItem;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.PlatformApplication;
import com.mirero.image.ImageListener;

public class AlbumAdapter extends BaseImageAdapter<ImageItem> {

    public AlbumAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.image_picker_album_item, parent, false);
        // Replaces the params the inflater derived from parent with the square cell size.
        view.setLayoutParams(createLayoutParams());
        return view;
    }

    @Override
    protected AbsListView.LayoutParams createLayoutParams() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int padding = AppUtils.dipToPx(context, 15);
        int columns = 4;
        // Four columns across the width minus 15dp on each side; if 15dp is 45px, a 1080px screen
        // gives (1080 - 90) / 4 = 247px cells.
        int length = (metrics.widthPixels - padding * 2) / columns;
        return new AbsListView.LayoutParams(length, length);
    }

    @Override
    protected void bindView(final int position, final ImageItem imageItem, final ViewHolder holder, final ViewGroup parent) {

        // A new listener is set on every bind, so a recycled view reports its latest position and
        // item, not those of its first use.
        holder.getRootView().setOnClickListener(new ItemClickListener(this, position, imageItem, holder, parent));

        ImageView imageView = holder.findImageView(R.id.iv_image);
        AbsListView.LayoutParams params = createLayoutParams();
        // Decodes at the cell size, recomputed from the display metrics on each bind.
        PlatformApplication.getImageLoader().decodeSized(imageItem.imagePath,
                new ImageLoadCallback(imageView, imageItem.imagePath),
                params.width, params.height);

        // GONE, not INVISIBLE, so an unselected item's select button takes no layout space.
        int visibility = imageItem.isSelected ? View.VISIBLE : View.GONE;
        holder.findView(R.id.btn_select).setVisibility(visibility);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so ItemClickListener can read it at click time; while null, clicks do
     * nothing.
     */
    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, ImageItem imageItem, ViewHolder holder, ViewGroup parent);
    }

    /**
     * Writes a decoded bitmap only if the image view still targets this path. The constructor
     * stamps the view's tag with the path. A recycled view bound to another path gets a new tag,
     * so a late bitmap for the old path is dropped.
     */
    public static class ImageLoadCallback implements ImageListener {

        public ImageLoadCallback(ImageView imageView, String imagePath) {

            this.imageView = imageView;
            this.imagePath = imagePath;
            this.imageView.setTag(imagePath);
        }

        private ImageView imageView;
        private String imagePath;

        @Override
        public void onImage(Bitmap bitmap, boolean hasCacheBitmap) {

            // only set the bitmap if the view still shows the requested path
            if (org.apache.commons.lang3.StringUtils.equals((String) imageView.getTag(), imagePath)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}

/*
 * Grid adapter for picked images. By default a shared placeholder ImageItem is kept as the last
 * entry and drawn as an add-picture button. The constructor and setItems both append it when
 * showAddButton is set, so getCount includes it and the last position maps to the button. Every
 * other cell decodes its image at the cell size through AlbumAdapter.ImageLoadCallback.
 */
package com.galvalio.bp.business.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.util.ImageItem;
import com.galvalio.bp.old.PlatformApplication;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends BaseImageAdapter<ImageItem> {

    /**
     * Fixed at construction; decides whether the last cell is the add button.
     */
    private boolean showAddButton;

    public ImagePickerAdapter(Context context) {
        this(context, true);
    }

    public ImagePickerAdapter(Context context, boolean showAdd) {
        super(context);
        showAddButton = showAdd;
        if (showAddButton) {
            // Starts with only the placeholder, so an adapter with no images still shows the add
            // button.
            items = new ArrayList<ImageItem>();
            items.add(addPlaceholder);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(createLayoutParams());
        return imageView;
    }

    @Override
    protected void bindView(final int position, ImageItem item, ViewHolder holder, ViewGroup parent) {

        String imagePath = item.getImagePath();
        ImageView view = (ImageView) holder.getRootView();

        // the last cell is the "add picture" placeholder
        if (showAddButton && position == items.size() - 1) {
            // Retags the recycled view with the placeholder's path so a decode still pending for
            // its earlier image no longer matches its callback and is dropped.
            view.setTag(imagePath);
            view.setImageResource(R.mipmap.add_appeal_picture);
        } else {
            AbsListView.LayoutParams params = createLayoutParams();
            PlatformApplication.getImageLoader().decodeSized(imagePath,
                    new AlbumAdapter.ImageLoadCallback(view, imagePath),
                    params.width, params.height);
        }
    }

    @Override
    public void setItems(List<ImageItem> items) {
        if (showAddButton) {
            // A copy takes the placeholder, so the caller's list stays as it was.
            items = items == null ? new ArrayList<ImageItem>() : new ArrayList<ImageItem>(items);
            items.add(addPlaceholder);
        }
        // Without the add button, the caller's list is stored as it is.
        super.setItems(items);
    }

    /**
     * One static instance shared by every adapter; the last-position check, not this identity,
     * decides how a cell is drawn.
     */
    private static final ImageItem addPlaceholder = new ImageItem();
}

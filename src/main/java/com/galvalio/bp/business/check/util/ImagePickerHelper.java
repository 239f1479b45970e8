package com.galvalio.bp.business.check.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片选择器: 按目录读取设备上的图片 (MediaStore), 并保存已选图片
 */
public class ImagePickerHelper {

    /**
     * 最多可选图片数
     */
    public static final int MAX_COUNT = 4;

    private static ImagePickerHelper instance;

    private Context context;

    /**
     * The live selection, in the order the images were picked.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

    public static synchronized ImagePickerHelper getInstance() {
        if (instance == null) {
            instance = new ImagePickerHelper();
        }
        return instance;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public void clear() {
        selectedImages.clear();
    }

    /**
     * A copy of the selection, so callers may change the returned list.
     */
    public ArrayList<ImageItem> getSelectedImages() {
        return new ArrayList<ImageItem>(selectedImages);
    }

    /**
     * The selection itself: removing from it unselects the image.
     */
    public ArrayList<ImageItem> getSelectedList() {
        return selectedImages;
    }

    /**
     * Adds a picture (from the camera) to the selection.
     */
    public void addImage(String path) {
        ImageItem item = new ImageItem();
        item.imagePath = path;
        item.isSelected = true;
        selectedImages.add(item);
    }

    public boolean isFull() {
        return selectedImages.size() >= MAX_COUNT;
    }

    public boolean isSelected(String path) {
        return indexOf(path) >= 0;
    }

    /**
     * Selects or unselects the item; returns false when it cannot be selected because the
     * selection is full.
     */
    public boolean setSelected(ImageItem item, boolean selected) {
        int index = indexOf(item.imagePath);
        if (selected) {
            if (index < 0) {
                if (isFull()) {
                    return false;
                }
                selectedImages.add(item);
            }
        } else if (index >= 0) {
            selectedImages.remove(index);
        }
        item.setSelected(selected);
        return true;
    }

    /**
     * Replaces the selection with the given items (used to undo the changes of a cancelled
     * album).
     */
    public void setSelectedImages(List<ImageItem> images) {
        selectedImages.clear();
        for (ImageItem item : images) {
            item.setSelected(true);
            selectedImages.add(item);
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (TextUtils.equals(selectedImages.get(i).imagePath, path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads the device's images, newest first, grouped by folder (bucket) in the order the
     * folders are first met. Images already selected are marked selected.
     */
    public List<ImageBucket> getBuckets() {
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        if (context == null) {
            return new ArrayList<ImageBucket>();
        }
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                if (name == null) {
                    name = "";
                }
                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.name = name;
                    bucket.images = new ArrayList<ImageItem>();
                    buckets.put(name, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                item.imagePath = path;
                item.isSelected = isSelected(path);
                bucket.images.add(item);
            }
        } catch (SecurityException e) {
            // no permission to read the images: no folders
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<ImageBucket>(buckets.values());
    }

    /**
     * The images of the named folders, or of all folders when names is empty.
     */
    public ArrayList<ImageItem> getImages(List<String> names) {
        ArrayList<ImageItem> images = new ArrayList<ImageItem>();
        for (ImageBucket bucket : getBuckets()) {
            if (names == null || names.isEmpty() || names.contains(bucket.name)) {
                images.addAll(bucket.getImages());
            }
        }
        return images;
    }
}

/*
 * Holds a named group of ImageItem entries, creating the list lazily on the first addImage call,
 * so the count and path lookups treat a null list as empty and return 0 or null.
 */
package com.galvalio.bp.business.check.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储一组图片
 */
public class ImageBucket {
    public String name;
    public List<ImageItem> images;

    public int selectedIndex = 0;

    public int getImageCount() {
        return images == null ? 0 : images.size();
    }

    public String getImagePath(int position) {
        if (images != null && position >= 0 && position < images.size()) {
            return images.get(position).getImagePath();
        } else {
            return null;
        }
    }

    /**
     * Every added item starts selected, and the list is created here if it is still null.
     */
    public void addImage(String path) {
        if (images == null) {
            images = new ArrayList<ImageItem>();
        }
        ImageItem item = new ImageItem();
        item.imagePath = path;
        item.isSelected = true;
        images.add(item);
    }

    public String getName() {
        return name;
    }

    public List<ImageItem> getImages() {
        return images;
    }
}

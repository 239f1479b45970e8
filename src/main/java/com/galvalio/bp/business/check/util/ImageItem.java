/*
 * Serializable record of one image's path, thumbnail path and id, with a selection flag that
 * starts false unless a caller such as ImageBucket.addImage sets it.
 */
package com.galvalio.bp.business.check.util;

import java.io.Serializable;

/**
 * 封装图片信息
 */
public class ImageItem implements Serializable {
    public String imagePath;
    public String thumbnailPath;
    public String imageId;
    // 选中状态
    public boolean isSelected = false;

    /**
     * 获取图片路径
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

}

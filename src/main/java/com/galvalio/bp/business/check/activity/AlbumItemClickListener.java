/*
 * Toggles a tapped album image in the shared ImagePickerHelper selection, then redraws the grid
 * and enables the preview button only while something is selected.
 */
package com.galvalio.bp.business.check.activity;

import android.view.ViewGroup;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.adapter.AlbumAdapter;
import com.galvalio.bp.business.check.adapter.BaseImageAdapter;
import com.galvalio.bp.business.check.util.ImageItem;
import com.mirero.base.utils.ToastUtils;

/**
 * 相册中点击图片: 切换选中状态, 超过最多张数时提示
 */
class AlbumItemClickListener implements AlbumAdapter.OnItemClickListener {
    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, ImageItem imageItem, BaseImageAdapter.ViewHolder holder, ViewGroup parent) {
        // setSelected returns false only when selecting into a full selection (MAX_COUNT is 4);
        // the item then stays unselected. Unselecting always succeeds.
        if (!activity.imagePicker.setSelected(imageItem, !imageItem.isSelected())) {
            ToastUtils.show(activity.getString(R.string.image_picker_exceed_max_num));
        }
        activity.albumAdapter.notifyDataSetChanged();
        activity.findViewById(R.id.btn_preview).setEnabled(!activity.imagePicker.getSelectedList().isEmpty());
    }
}

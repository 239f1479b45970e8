/*
 * Handles taps on the appeal image grid. The last cell opens the image picker dialog if the image
 * limit allows, and any other cell opens PreviewActivity at that image's position. It reads the
 * adapter and fragment manager from the LaunchAppealFragment it was built with.
 */
package com.galvalio.bp.business.check.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.activity.PreviewActivity;
import com.galvalio.bp.business.check.dialog.ImagePickerDialog;
import com.mirero.base.utils.ToastUtils;

class AppealImageClickListener implements AdapterView.OnItemClickListener {

    final LaunchAppealFragment host;

    AppealImageClickListener(LaunchAppealFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 最后一项是添加图片的按钮，其余为已选择的图片
        if (position == host.imageAdapter.getCount() - 1) {
            // The count includes the add cell, so up to 4 cells (3 images plus the add cell) still
            // opens the picker. At 5 cells (4 images plus the add cell), tapping the add cell
            // shows the limit toast.
            if (host.imageAdapter.getCount() <= 4) {
                new ImagePickerDialog().show(host.getFragmentManager(), "dialog");
            } else {
                ToastUtils.show(host.getString(R.string.image_picker_exceed_max_num));
            }
        } else {
            //选择图片预览
            FragmentActivity activity = host.getActivity();
            // The preview is started from the host fragment, and the tapped position is passed as
            // the index of the image to show.
            Intent intent = new Intent(activity, PreviewActivity.class);
            intent.putExtra("image-picker_preview-mode", "image-picker_mode-cancel");
            intent.putExtra("image-picker_transfer-data_position", position);
            host.startActivity(intent);
        }
    }
}

/*
 * Pages through images in one of two modes chosen by the intent. In cancel mode it shows the live
 * ImagePickerHelper selection with a delete button; otherwise it shows a path list from the intent
 * and hides the button. onCreate finishes at once when there is nothing to show. Otherwise it
 * clamps the start position into range and shows the current number over the total.
 */
package com.galvalio.bp.business.check.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.business.check.adapter.ImagePagerAdapter;
import com.galvalio.bp.business.check.util.ImagePickerHelper;

import java.util.ArrayList;

/**
 * 图片预览: "image-picker_mode-cancel" 预览已选图片 (可删除当前图片), "image-picker_mode-observe" 查看
 * "image-picker_transfer-data_paths" 中的图片
 */
public class PreviewActivity extends BaseActivity {

    ViewPager pager;
    ImagePagerAdapter imageAdapter;
    TextView countText;
    int width;
    int height;
    private String mode;

    @Override
    protected int getLayoutId() {
        return R.layout.image_picker_preview_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen size in pixels is stored in the package-private width and height fields
        // before the adapters, which receive this activity, are built.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        mode = getIntent().getStringExtra("image-picker_preview-mode");
        int position = getIntent().getIntExtra("image-picker_transfer-data_position", 0);

        pager = (ViewPager) findViewById(R.id.image_picker_pager);
        countText = (TextView) findViewById(R.id.image_picker_count);
        View actionButton = findViewById(R.id.btn_delete);
        // TextUtils.equals accepts a null mode, so a missing mode extra takes the observe branch.
        if (TextUtils.equals(mode, "image-picker_mode-cancel")) {
            // The selection itself is paged, so removing a page unselects that image.
            PreviewItemAdapter adapter = new PreviewItemAdapter(this, this);
            adapter.setItems(ImagePickerHelper.getInstance().getSelectedList());
            imageAdapter = adapter;
            actionButton.setOnClickListener(new PreviewClickListener(this));
        } else {
            ArrayList<String> paths = getIntent().getStringArrayListExtra("image-picker_transfer-data_paths");
            PreviewImageAdapter adapter = new PreviewImageAdapter(this, this);
            // A missing paths extra becomes an empty list, which closes the screen below.
            adapter.setItems(paths != null ? paths : new ArrayList<String>());
            imageAdapter = adapter;
            actionButton.setVisibility(View.GONE);
        }
        // Finishing and returning here skips setAdapter, so an empty pager is never shown; in
        // cancel mode this happens when the selection is empty.
        if (imageAdapter.getCount() == 0) {
            finish();
            return;
        }
        // Example: with 3 images, a position of 7 becomes min(7, 2) = 2 and the count reads 3 of
        // 3; a position of -1 becomes 0.
        position = Math.max(0, Math.min(position, imageAdapter.getCount() - 1));
        pager.setAdapter(imageAdapter);
        pager.addOnPageChangeListener(new PreviewPageListener(this));
        pager.setCurrentItem(position);
        countText.setText(getString(R.string.image_picker_select_number_divide_total, position + 1,
                imageAdapter.getCount()));
    }

    /**
     * The mode as read from the intent; it is null when the extra was not given.
     */
    String getMode() {
        return mode;
    }
}

package com.galvalio.bp.business.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.business.check.adapter.AlbumAdapter;
import com.galvalio.bp.business.check.util.ImageItem;
import com.galvalio.bp.business.check.util.ImagePickerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册页: 设备上的图片 (全部, 或 "image-picker_transfer-data_folders" 所列目录中的), 点击选中/取消
 */
public class AlbumActivity extends BaseActivity {

    ImagePickerHelper imagePicker;
    AlbumAdapter albumAdapter;
    private List<ImageItem> items;

    /**
     * The selection as it was when this screen opened; cancel() puts it back.
     */
    private ArrayList<ImageItem> originalSelection;

    @Override
    protected int getLayoutId() {
        return R.layout.image_picker_album_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePickerHelper.getInstance();
        imagePicker.init(this);
        originalSelection = imagePicker.getSelectedImages();

        ArrayList<String> folders = getIntent().getStringArrayListExtra("image-picker_transfer-data_folders");
        items = imagePicker.getImages(folders);
        albumAdapter = new AlbumAdapter(this);
        albumAdapter.setItems(items);
        albumAdapter.setOnItemClickListener(new AlbumItemClickListener(this));
        GridView gridView = (GridView) findViewById(R.id.image_picker_grid);
        gridView.setAdapter(albumAdapter);

        AlbumClickListener clickListener = new AlbumClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(clickListener);
        findViewById(R.id.btn_album).setOnClickListener(clickListener);
        findViewById(R.id.btn_preview).setOnClickListener(clickListener);
        findViewById(R.id.btn_ok).setOnClickListener(clickListener);
    }

    /**
     * The preview may have removed images from the selection: the marks follow the selection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        for (ImageItem item : items) {
            item.setSelected(imagePicker.isSelected(item.imagePath));
        }
        albumAdapter.notifyDataSetChanged();
        findViewById(R.id.btn_preview).setEnabled(!imagePicker.getSelectedList().isEmpty());
    }

    final void cancel() {
        imagePicker.setSelectedImages(originalSelection);
        finish();
    }

    /**
     * Opens the folder list; the folder chosen there opens a new album page, so this one closes.
     */
    final void openAlbums() {
        startActivity(new Intent(this, FolderActivity.class));
        finish();
    }

    final void preview() {
        if (imagePicker.getSelectedList().isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("image-picker_preview-mode", "image-picker_mode-cancel");
        intent.putExtra("image-picker_transfer-data_position", 0);
        startActivity(intent);
    }

    /**
     * The selection is kept in ImagePickerHelper, where the appeal page reads it.
     */
    final void confirm() {
        finish();
    }
}

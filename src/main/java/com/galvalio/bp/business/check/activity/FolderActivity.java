/*
 * Lists the device's image folders, as read by ImagePickerHelper. A tap on a folder goes to
 * FolderItemClickListener, and the back button goes to FolderBackClickListener.
 */
package com.galvalio.bp.business.check.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.business.check.adapter.FolderAdapter;
import com.galvalio.bp.business.check.util.ImagePickerHelper;

/**
 * 图片目录列表
 */
public class FolderActivity extends BaseActivity {

    FolderAdapter folderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.image_picker_folder_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImagePickerHelper imagePicker = ImagePickerHelper.getInstance();
        // init must come before getBuckets: without a context, getBuckets returns an empty list
        // and no folders would be listed.
        imagePicker.init(this);

        folderAdapter = new FolderAdapter(this);
        folderAdapter.setItems(imagePicker.getBuckets());
        ListView listView = (ListView) findViewById(R.id.image_picker_folder_list);
        listView.setAdapter(folderAdapter);
        listView.setOnItemClickListener(new FolderItemClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new FolderBackClickListener(this));
    }
}

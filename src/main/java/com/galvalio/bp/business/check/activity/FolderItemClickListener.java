/*
 * Opens the album page for the tapped image folder, then closes the folder list.
 */
package com.galvalio.bp.business.check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvalio.bp.business.check.util.ImageBucket;

import java.util.ArrayList;

/**
 * 选中图片目录后打开该目录的相册页
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final FolderActivity activity;

    FolderItemClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's folderAdapter, and the item is cast to ImageBucket,
        // so that adapter must hold ImageBucket items.
        ImageBucket imageBucket = (ImageBucket) activity.folderAdapter.getItem(position);
        ArrayList<String> transferData = new ArrayList<String>();
        transferData.add(imageBucket.name);
        Intent intent = new Intent();
        // Only the bucket's name is sent, as a one-element string list under the folders key.
        intent.putStringArrayListExtra("image-picker_transfer-data_folders", transferData);
        intent.setClass(activity, AlbumActivity.class);
        activity.startActivity(intent);
        // Calling finish after startActivity drops the folder list from the back stack, so going
        // back from the album skips it.
        activity.finish();
    }
}

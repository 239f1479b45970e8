/*
 * Lets the user pick a picture from the gallery or take one with the camera, checks its size,
 * uploads it and returns the server's md5 to the caller. Both sources end in the same external
 * file: a gallery result is copied into it, while the camera writes into it directly. loadPicture
 * reads only the image bounds, rejects anything under 300 pixels on a side, and uploadPicture
 * posts the file; UploadCallback then calls finishWithMd5, which sets result code 103 with the md5
 * and path and finishes. A storage permission dialog may appear on create, and a camera permission
 * dialog before a photo.
 */
package com.galvalio.bp.business.cashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.activity.BaseActivity;
import com.galvalio.bp.common.picture.UploadPictureService;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.common.utils.PermissionUtils;
import com.galvalio.material.MaterialDialog;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.mirero.base.util.FileUtils;
import com.mirero.base.util.ResourceUtils;
import com.mirero.base.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 图片挑选activity
 * 
 */
public class PicturePickActivity extends BaseActivity {
    
    /**
     * 100 marks a gallery pick and 101 a camera capture in onActivityResult, so the two values
     * must differ.
     */
    private final int pickRequestCode = 100;
    private final int cameraRequestCode = 101;
    /**
     * Both sources end in one fixed file, cashier.jpg, under GalvaLio/Bp/Cashier on external
     * storage.
     */
    private static final String externalStoragePath = Environment.getExternalStorageDirectory().getPath();
    /**
     * resetTempFiles recreates this directory before each pick or capture.
     */
    private static final String cashierDirPath = externalStoragePath + "/GalvaLio/Bp/Cashier";
    private static final String picturePath = cashierDirPath + "/cashier.jpg";
    
    LinearLayout container;

    /**
     * 选择图片，由于需要接收activity返回，使用startActivityForResult
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PicturePickActivity.class);
        
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // An Activity caller gets startActivityForResult with request code 103 and so can receive
        // the md5 result; any other context only starts the screen in a new task and gets no
        // result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 103);
        } else {
            context.startActivity(intent);
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.picture_pick_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; the gallery branch relies on data being present and the
        // camera branch on the file existing.
        switch (requestCode) {
        case pickRequestCode:
            if (data != null) {
                Uri uri = data.getData();
                // needCopy is true because the chosen image lives elsewhere and must be copied
                // into cashier.jpg before it is measured.
                loadPicture(uri, true);
            }
            break;
        case cameraRequestCode:
            File photo = new File(picturePath);
            if (photo.exists()) {
                // needCopy is false because the camera already wrote to cashier.jpg through
                // EXTRA_OUTPUT.
                loadPicture(Uri.fromFile(photo), false);
            }
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Measures cashier.jpg with inJustDecodeBounds, so only the size is read and no pixels are
     * loaded. Example: 1080x720 passes and is uploaded; 1080x240 fails the height test, shows a
     * toast and uploads nothing.
     */
    private void loadPicture(Uri uri, boolean needCopy) {
        if (null != uri) {
            InputStream inStream = null;
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                // The stream is opened for both sources but only read when copying; finally closes
                // it either way.
                inStream = getContentResolver().openInputStream(uri);
                File pictureFile = new File(picturePath);
                if(needCopy){
                    FileUtils.copyToFile(inStream, pictureFile);
                }
                NBSBitmapFactoryInstrumentation.decodeFile(pictureFile.getAbsolutePath(), opts);
                int width = opts.outWidth;
                int height = opts.outHeight;
                // Both sides must reach 300; one short side is enough to reject the picture.
                if(width < 300 || height < 300){
                    ToastUtils.show(R.string.label_save_picture_not_match);
                    return;
                }
                uploadPicture(pictureFile);
            } catch (Exception e) {
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Shows the loading tip over container, then sends the file asynchronously; UploadCallback
     * dismisses the tip on failure, and on success finishWithMd5 closes the screen.
     */
    private void uploadPicture(File pictureFile) {
        Tips.show(container, TipsType.Loading_Default);

        UploadPictureService uploadPictureService = ServiceFactory.create(UploadPictureService.class);
        MediaType type = MediaType.parse("image/png");
        RequestBody body = RequestBody.create(type, pictureFile);

        uploadPictureService.uploadPicture(body).enqueue(new UploadCallback(this));
    }
    
    void finishWithMd5(String md5){
        // An empty or null md5 sets no result and leaves the screen open.
        if (!TextUtils.isEmpty(md5)) {
            Intent data = new Intent();
            data.putExtra("result_md5", md5);
            // The path is the fixed cashier.jpg the picture was measured and uploaded from.
            data.putExtra("result_storage_path", picturePath);
            // 103 matches the code CashierVerifyIdentityInfoActivity checks in onActivityResult.
            setResult(103, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without storage permission a dialog offers the app's settings page; the views are wired
        // either way.
        if(!PermissionUtils.hasStoragePermission()){
            showStoragePermissionDialog(this);
        }
        
        initViews();
    }

    /**
     * Cancel only dismisses the dialog; confirm opens this app's details page in the system
     * settings, where the permission can be granted.
     */
    private void showStoragePermissionDialog(Context context){
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(ResourceUtils.getString(R.string.apply)).setMessage(ResourceUtils.getString(R.string.apply_storage)).setCancelable(false)
                .setNegativeButton(R.string.common_cancel, new StorageDialogCancelListener(this, dialog))
                .setPositiveButton(R.string.common_confirm, new StorageSettingsListener(this, context, dialog));
        dialog.show();
    }

    /**
     * Each button is null-checked, so a layout lacking one leaves that action without a handler.
     */
    private void initViews() {
        container = (LinearLayout) findViewById(R.id.container_picture_pick);
        TextView pickGallery = (TextView) findViewById(R.id.picture_select_from_gallery);
        TextView takePhoto = (TextView) findViewById(R.id.picture_select_take_a_picture);
        TextView cancel = (TextView) findViewById(R.id.picture_select_cancel);
        if(null != pickGallery){
            pickGallery.setOnClickListener(new PickGalleryListener(this));
        }
        if(null != takePhoto){
            takePhoto.setOnClickListener(new TakePhotoListener(this));
        }
        if(null != cancel){
            cancel.setOnClickListener(new CancelPickListener(this));
        }
    }

    /**
     * Clears the old file first, then asks for any image from external media, and shows a toast
     * when no app can handle the pick intent.
     */
    final void pickFromGallery() {
        resetTempFiles();
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        if(intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, pickRequestCode);
        } else{
            ToastUtils.show(R.string.error_message_phone_unsupported);
        }
    }

    /**
     * Deleting first matters for the camera path: onActivityResult treats an existing cashier.jpg
     * as a new photo, so a leftover file would be uploaded after a cancelled capture. makeDirs
     * makes sure the directory exists for the copy or the camera write.
     */
    private void resetTempFiles(){
        FileUtils.deleteFile(picturePath);
        FileUtils.makeDirs(cashierDirPath);
    }

    /**
     * Only with camera permission does it reset the file and ask the camera app to write into
     * cashier.jpg through EXTRA_OUTPUT; otherwise it shows the camera permission dialog and takes
     * no photo.
     */
    final void takePhoto() {
        if(PermissionUtils.hasCameraPermission()){
            resetTempFiles();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picturePath)));
            if(intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, cameraRequestCode);
            } else{
                ToastUtils.show(R.string.error_message_phone_unsupported);
            }
        } else{
            showCameraPermissionDialog();
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch; the user must choose a button.
     */
    private void showCameraPermissionDialog(){
        MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(ResourceUtils.getString(R.string.apply)).setMessage(ResourceUtils.getString(R.string.apply_camera)).setCancelable(false)
                .setNegativeButton(R.string.common_cancel, new CameraDialogCancelListener(this, dialog))
                .setPositiveButton(R.string.common_confirm, new CameraSettingsListener(this, dialog));
        dialog.show();
    }
}

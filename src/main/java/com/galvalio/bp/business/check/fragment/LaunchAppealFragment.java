/*
 * Builds and submits an appeal for a settlement: the user writes a comment and attaches images
 * from the camera or album through ImagePickerHelper. On submit, an empty selection calls
 * submitAppeal directly. Otherwise each image gets its own upload request with an
 * UploadPictureCallback. uploadedImages and uploadedCount are package-private and shared with
 * those callbacks. submitAppeal joins the stored addresses and sends them with the comment and
 * settlement numbers, and AppealUploadCallback handles the reply.
 */
package com.galvalio.bp.business.check.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.check.activity.AlbumActivity;
import com.galvalio.bp.business.check.adapter.ImagePickerAdapter;
import com.galvalio.bp.business.check.api.AppealApi;
import com.galvalio.bp.business.check.dialog.ImagePickerDialog;
import com.galvalio.bp.business.check.util.ImageItem;
import com.galvalio.bp.business.check.util.ImagePickerHelper;
import com.galvalio.bp.business.check.view.LaunchAppealView;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.old.UserSession;
import com.mirero.base.util.CollectionUtils;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Description    发起申诉
 */
public class LaunchAppealFragment extends LazyLoadFragment {

    /**
     * Package-private because AppealUploadCallback uses it to dismiss the loading tip.
     */
    LaunchAppealView appealView;
    /**
     * Read by AppealImageClickListener to find the add cell and count the images.
     */
    ImagePickerAdapter imageAdapter;
    private ImagePickerHelper imagePicker;
    private String settleNo;		//结算单号
    private String settleBodyNo;
    private String reconciliationNo;
    /**
     * Path the camera writes to; it is saved in onSaveInstanceState and restored in initViews, so
     * the result can still be matched if the fragment is re-created while the camera is open.
     */
    private String capturedImagePath;
    List<String> uploadedImages = new ArrayList<String>();    //保存上传图片的服务器地址
    /**
     * AppealUploadCallback resets this to 0 when the server rejects the appeal.
     */
    int uploadedCount = 0;        //保存上传图片的张数

    /**
     * Offline submits only show a toast; online ones clear the earlier upload state first, so
     * addresses from a failed try are never sent twice.
     */
    private void submitWithImages() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.show(R.string.error_message_text_offline);
        } else {
            // A new submit starts over: results of an earlier, failed batch are dropped.
            uploadedCount = 0;
            uploadedImages.clear();
            List<ImageItem> data = imagePicker.getSelectedImages();
            // An empty or null selection skips uploading and submits the appeal with no image
            // addresses.
            if (CollectionUtils.isEmpty(data) || data.size() == 0) {//未选择图片
                submitAppeal();
            } else {//上传申诉图
                uploadImages(data);
            }
        }
    }
    /**
     * Reports nothing when createImageFile returns null (folder neither present nor creatable), so
     * the camera is not started.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capturedImagePath = createImageFile();
        if (capturedImagePath == null) {
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedImagePath)));
        // Request code 2003 is the one onActivityResult checks to add the captured path.
        startActivityForResult(intent, 2003);
    }
    /**
     * The album is started without a result; the new selection reaches the grid when onResume
     * reloads it from the helper.
     */
    final void openAlbum() {
        FragmentActivity context = getActivity();
        Intent intent = new Intent(context, AlbumActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
    }
    /**
     * Builds a file path under the public Pictures folder in a "GalvalioCameraBp" subfolder, named
     * "IMG_" plus a yyyyMMdd_HHmmss timestamp and ".jpg". Returns null if the folder neither
     * exists nor can be made.
     */
    private static String createImageFile() {

        String imageFilePath = null;
        File imagePath = null;
        try {
            imagePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GalvalioCameraBp");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (imagePath.exists() || imagePath.mkdirs()) {

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            imageFilePath = new File(imagePath.getPath() + File.separator + "IMG_" + timeStamp + ".jpg").getPath();
        }
        return imageFilePath;
    }
    /**
     * Joins the uploaded addresses with commas and cuts the trailing comma: ["a","b"] becomes
     * "a,b,", then "a,b". With no uploads, picturePaths stays null.
     */
    final void submitAppeal() {
        String picturePaths = null;
        if(!CollectionUtils.isEmpty(uploadedImages)){
            StringBuilder temp = new StringBuilder();
            for(String imgPath : uploadedImages) {
                temp.append(imgPath).append(",");
            }
            String result = temp.toString();
            picturePaths = result.substring(0, result.length() - 1);
        }

        Tips.show(appealView, TipsType.Loading_Default);

        // The user id is turned into a string by appending an empty string, and the comment is
        // read from the view at the moment of sending.
        ServiceFactory.create(AppealApi.class)
                .addReprimand(
                        UserSession.getInstance().getToken(),
                        AccountManager.getInstance().getUserId() + "",
                        settleNo,
                        reconciliationNo,
                        settleBodyNo,
                        appealView.getEtComment().getText().toString(),
                        picturePaths
                )
                .enqueue(new AppealUploadCallback(this));
    }
    /**
     * Checks the comment again before sending, then starts one request per image at once. The
     * requests run in parallel and may finish in any order.
     */
    private void uploadImages(List<ImageItem> images) {

        //先验证格式
        if(appealView.isCommentValid()) {

            int count = images.size();
            Tips.show(rootView, TipsType.Loading_Default);

            AppealApi services = ServiceFactory.create(AppealApi.class);

            for (int index = 0; index < count; index++) {

                // A fresh map for each image keeps each request to a single file part.
                Map<String, RequestBody> photoImage = new HashMap<String, RequestBody>();
                String filePath = images.get(index).imagePath;

                File imageFile = new File(filePath);
                RequestBody requestImage = RequestBody.create(MediaType.parse("multipart/form-data"),
                        imageFile);
                // add server photo name as the key
                photoImage.put("image\"; filename=\"" + imageFile.getName(),
                        requestImage);

                // Each callback gets the total count, so the callbacks can tell when the whole
                // batch is done.
                services.uploadPicture(photoImage).enqueue(
                        new UploadPictureCallback(this, imageFile, count, filePath));
            }
        }
    }
    public ImagePickerDialog.ImagePickerListener createPickerListener() {
        return new AppealImagePickerListener(this);
    }
    /**
     * Entry point for the submit button; an invalid comment stops everything before any network
     * check or upload.
     */
    public void onSubmitClick() {
        //先验证文本
        if(appealView.isCommentValid()) {
            submitWithImages();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.launch_appeal_layout;
    }

    /**
     * A canceled result is ignored; for any other result code, 2003 adds the captured file to the
     * selection and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 2003:
                if (!TextUtils.isEmpty(capturedImagePath)) {
                    imagePicker.addImage(capturedImagePath);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("key_captured_image_path", capturedImagePath);
    }

    /**
     * ImagePickerHelper is reached through getInstance and cleared on every attach, so images
     * picked for an earlier appeal are not carried into this one.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        imagePicker = ImagePickerHelper.getInstance();
        imagePicker.init(activity);
        imagePicker.clear();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The cast requires the root of launch_appeal_layout to be a LaunchAppealView.
        appealView = (LaunchAppealView) view;
        if (savedInstanceState != null) {
            capturedImagePath = savedInstanceState.getString("key_captured_image_path");
        }
        Bundle bundle;
        bundle = getArguments();
        if(bundle != null) {
            // Argument keys are "key_settle_no", "key_reconciliation_no" and "key_settle_body_no";
            // all three are sent with the appeal.
            settleNo = bundle.getString("key_settle_no");
            reconciliationNo = bundle.getString("key_reconciliation_no");
            settleBodyNo = bundle.getString("key_settle_body_no");
        }
        appealView.getTvSettleNumber().setText(settleNo);

        // Init picker adapter
        imageAdapter = new ImagePickerAdapter(getActivity());
        appealView.getGridView().setAdapter(imageAdapter);
        appealView.getGridView().setOnItemClickListener(new AppealImageClickListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the helper's selection on each resume, so images added in AlbumActivity or by
        // the camera result appear in the grid.
        ArrayList<ImageItem> selected = imagePicker.getSelectedImages();
        imageAdapter.setItems(selected);
    }
}

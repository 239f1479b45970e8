/*
 * Handles the response for one picture in an appeal upload batch. Each success adds a
 * "localFileName:serverName" entry to the fragment's uploadedImages and raises its uploadedCount.
 * The success that brings the count to expectedCount triggers submitAppeal. For example, with
 * three pictures, the third successful response makes the count 3 and submits.
 */
package com.galvalio.bp.business.check.fragment;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.check.model.UploadPictureModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

import java.io.File;

/**
 * 上传单个图片
 */
class UploadPictureCallback extends ApiCallback<UploadPictureModel> {

    /**
     * 上传文件
     */
    final File file;

    /**
     * 图片本地名称
     */
    final String pictureName;

    /**
     * 预期图片上传数量
     */
    final int expectedCount;
    final LaunchAppealFragment fragment;

    /**
     * One instance per picture. All instances in a batch share the fragment's uploadedCount and
     * receive the same expected count.
     */
    UploadPictureCallback(LaunchAppealFragment fragment, File file, int count, String pictureName) {
        this.fragment = fragment;
        this.file = file;
        this.expectedCount = count;
        this.pictureName = pictureName;
    }

    @Override
    public void onSuccess(UploadPictureModel model) {
        // A server-reported error only shows its message and does not raise the count. The batch
        // then never reaches expectedCount, and the appeal is not submitted from here.
        if (model.isSuccess()) {
            fragment.uploadedImages.add(file.getName() + ":" + model.getData().getName());
            fragment.uploadedCount++;

            // 所有的图片上传完毕后，发送提交申诉的接口
            if (fragment.uploadedCount == expectedCount) {
                fragment.submitAppeal();
            }
        } else {
            ToastUtils.show(model.getErrorMessage());
        }
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
    }

    @Override
    public void onFailure(String failMsg) {
        Tips.dismiss(fragment.rootView, TipsType.Loading_Default);
        ToastUtils.show(fragment.getString(R.string.comment_upload_picture_failed, pictureName));
    }
}

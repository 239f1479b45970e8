/*
 * Receives the result of the picture upload started by PicturePickActivity.uploadPicture. On
 * success the model's name is passed to finishWithMd5 as the md5; on failure the loading tip over
 * the activity's container is dismissed and a toast reports the failure.
 */
package com.galvalio.bp.business.cashier.activity;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.common.picture.UploadPictureModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.mirero.base.utils.ToastUtils;

class UploadCallback extends ApiCallback<UploadPictureModel> {
    
    final PicturePickActivity activity;
    
    UploadCallback(PicturePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UploadPictureModel model) {

        activity.finishWithMd5(model.getName());
    }

    @Override
    public void onFailure(String message) {

        Tips.dismiss(activity.container, TipsType.Loading_Default);
        ToastUtils.show(R.string.label_save_picture_failed);
    }
    
    
}

package com.galvalio.bp.business.check.fragment;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ApiCallback;
import com.mirero.base.utils.ToastUtils;

class AppealUploadCallback extends ApiCallback<BaseHttpModel> {

    final LaunchAppealFragment host;

    AppealUploadCallback(LaunchAppealFragment host) {
        this.host = host;
    }

    /**
     * The loading tip is dismissed on every outcome. On success the activity gets result 200 and
     * finishes; on a server-reported failure uploadedCount resets to 0 and the message is shown.
     */
    @Override
    public void onSuccess(BaseHttpModel data) {
        Tips.dismiss(host.appealView, TipsType.Loading_Default);
        if(data.isSuccess()){
            ToastUtils.show("申诉成功");
            host.getActivity().setResult(200);
            host.getActivity().finish();
        }else {
            host.uploadedCount = 0;
            ToastUtils.show(data.getErrorMessage());
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A failed request shows the error and leaves the screen open.
        Tips.dismiss(host.appealView, TipsType.Loading_Default);
        ToastUtils.show(errorMessage);
    }
}

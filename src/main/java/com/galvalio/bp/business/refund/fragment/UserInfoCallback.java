/*
 * Fills ClientRefundFragment's store label from the user-info reply. A successful reply with a
 * non-empty store name formats that name into the label, and a failure formats an empty name. A
 * successful reply without a name, or an unsuccessful reply, leaves the label unchanged.
 */
package com.galvalio.bp.business.refund.fragment;

import android.text.TextUtils;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ApiCallback;
import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.mirero.base.util.ResourceUtils;

class UserInfoCallback extends ApiCallback<BpUserInfoModel> {
    final ClientRefundFragment fragment;

    UserInfoCallback(final ClientRefundFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(BpUserInfoModel model) {
        if (model.isSuccess()) {
            String storeName = model.getStoreName();
            if (!TextUtils.isEmpty(storeName)) {
                fragment.storeInfoText.setText(ResourceUtils.getString(R.string.store_info_string, storeName));
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        fragment.storeInfoText.setText(ResourceUtils.getString(R.string.store_info_string, ""));
    }
}

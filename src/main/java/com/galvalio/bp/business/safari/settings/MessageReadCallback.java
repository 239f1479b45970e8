package com.galvalio.bp.business.safari.settings;

import com.galvalio.bp.base.mvc.BaseHttpModel;
import com.galvalio.bp.network.ApiCallback;

/**
 * After a message is marked read on the server, refreshes the unread status.
 */
class MessageReadCallback extends ApiCallback<BaseHttpModel> {

    final SafariMessageFragment fragment;

    MessageReadCallback(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseHttpModel model) {
        if (!fragment.isFragmentActive()) return;
        // Status is reloaded only on success. Failure keeps the local read mark as is.
        if (model.isSuccess()) {
            fragment.loadStatus();
        }
    }

    @Override
    public void onFailure(String err) {
        // do nothing.
    }
}

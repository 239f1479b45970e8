package com.galvalio.bp.business.safari.settings;

import com.galvalio.bp.business.safari.model.MessageStatusModel;
import com.galvalio.bp.network.ApiCallback;

/**
 * Passes unread status to the fragment. A null message is ignored there, and failure keeps the
 * current dots.
 */
class MessageStatusCallback extends ApiCallback<MessageStatusModel> {

    final SafariMessageFragment fragment;

    MessageStatusCallback(SafariMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MessageStatusModel model) {
        fragment.applyStatus(model.getMessage());
    }

    @Override
    public void onFailure(String err) {

    }
}

package com.galvalio.bp.old.settings.feedback;

import com.galvalio.bp.base.network.error.ToastErrorListener;

/**
 * A failed submit shows the error and takes the progress away.
 */
class FeedbackErrorListener extends ToastErrorListener {

    final FeedbackFragment fragment;

    FeedbackErrorListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onAfterError() {
        super.onAfterError();
        fragment.hideProgress();
    }
}

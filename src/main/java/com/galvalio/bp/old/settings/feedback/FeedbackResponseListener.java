/*
 * Handles the server reply to a feedback submit. A status of 200 shows a success toast and
 * navigates away, any other status shows the server's msg, and the progress indicator is hidden in
 * both cases.
 */
package com.galvalio.bp.old.settings.feedback;

import android.os.Bundle;
import android.view.Gravity;

import com.android.volley.Response;
import com.galvalio.bp.R;
import com.galvalio.bp.base.network.BaseModel;
import com.galvalio.bp.old.AppUtils;

class FeedbackResponseListener implements Response.Listener<BaseModel> {
    final FeedbackFragment fragment;
    FeedbackResponseListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onResponse(BaseModel response) {
        if (response.status == 200) {
            AppUtils.showToast(fragment.getActivity(), R.string.feed_back_success_prompt, Gravity.CENTER);

            if (fragment.listener != null) {
                Bundle bundle = new Bundle();
                // Same from/type bundle the toolbar back arrow sends, so the host gets the same
                // navigation request on success as on back.
                bundle.putString("from",FeedbackFragment.class.getName());
                bundle.putInt("type",1);
                fragment.listener.onNavigate(bundle);
            }
        } else {
            AppUtils.showToast(fragment.getActivity(), response.msg, Gravity.CENTER);
        }
        fragment.hideProgress();
    }
}

/*
 * Handles clicks on the appeal control of SettleDetailActivity. Each click is reported to
 * NBSEventTrace, and LaunchAppealActivity opens only when the activity's settleNo, reNo and
 * appealNo are all non-empty.
 */
package com.galvalio.bp.business.check.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppealClickListener implements View.OnClickListener {

    AppealClickListener(SettleDetailActivity activity) {
        this.activity = activity;
    }

    final SettleDetailActivity activity;

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // TextUtils.isEmpty treats null and "" alike, so any missing number turns the click into a
        // traced no-op.
        if (!TextUtils.isEmpty(activity.settleNo)
                && !TextUtils.isEmpty(activity.reNo)
                && !TextUtils.isEmpty(activity.appealNo)) {
            LaunchAppealActivity.start(activity, activity.settleNo, activity.reNo, activity.appealNo);
        }
    }
}

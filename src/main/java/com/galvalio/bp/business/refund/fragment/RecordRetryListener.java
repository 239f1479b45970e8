/*
 * Retry handler that RecordDetailCallback.onFailure puts on the no-network tip. It removes that
 * tip and calls RefundRecordFragment.requestRefundDetail, which shows the loading tip again and
 * enqueues a new request with a new RecordDetailCallback.
 */
package com.galvalio.bp.business.refund.fragment;

import android.view.View;

import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RecordRetryListener implements View.OnClickListener {
    final RecordDetailCallback callback;

    RecordRetryListener(final RecordDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        Tips.dismiss(callback.fragment.rootView, TipsType.Empty_No_Network);
        callback.fragment.requestRefundDetail();
    }
}

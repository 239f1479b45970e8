/*
 * Validates the refund reason before ApplyRefundFragment.requestApply sends it: the trimmed text
 * must be non-empty and its length between minReasonLength and maxReasonLength, inclusive.
 */
package com.galvalio.bp.business.refund.fragment;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.old.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.ResourceUtils;

/**
 * 提交
 */

class ReasonSubmitListener implements View.OnClickListener {

    final ApplyRefundFragment fragment;

    ReasonSubmitListener(final ApplyRefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Empty input and out-of-range input get different toasts, which is why the empty case is
        // tested first.
        if (TextUtils.isEmpty(fragment.reasonInput.getText().toString().trim())) {
            ToastUtil.show(view.getContext(), ResourceUtils.getString(R.string.reason_is_empty_toast_string));
        } else {
            // With bounds 3 and 50, a trimmed reason of 2 or 51 characters shows the error toast,
            // while 3 or 50 characters sends the request.
            if (fragment.reasonInput.getText().toString().trim().length() >= fragment.minReasonLength && fragment.reasonInput.getText().toString().trim().length() <= fragment.maxReasonLength) {
                fragment.requestApply();
            }else{
                ToastUtil.show(view.getContext(), ResourceUtils.getString(R.string.reason_error_toast_string));
            }
        }
    }
}

/*
 * Submit handler for ClientRefundFragment. It reports the click to the event tracer, then trims
 * the typed order number and opens RefundAffirmActivity with it, or shows an empty-input toast.
 */
package com.galvalio.bp.business.refund.fragment;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.refund.activity.RefundAffirmActivity;
import com.galvalio.bp.old.util.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.mirero.base.util.ResourceUtils;

class ClientRefundClickListener implements View.OnClickListener {
    final ClientRefundFragment fragment;

    ClientRefundClickListener(final ClientRefundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Whitespace-only input counts as empty because the text is trimmed before the check.
        if (!TextUtils.isEmpty(fragment.merNoInput.getText().toString().trim())) {
            RefundAffirmActivity.start(view.getContext(), fragment.merNoInput.getText().toString().trim());
        } else {
            ToastUtil.show(view.getContext(), ResourceUtils.getString(R.string.is_empty_toast_string));
        }
    }
}

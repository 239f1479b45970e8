/*
 * Opens the settlement detail screen when an appeal item's settlement link is tapped. It passes
 * the settlement number and re number read from view tags, and always turns the appeal option off.
 */
package com.galvalio.bp.business.check.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.activity.SettleDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AppealSettleClickListener implements View.OnClickListener {
    final MyAppealItemView itemView;
    
    AppealSettleClickListener(MyAppealItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String settleNo = (String) v.getTag(R.id.tag_key_settle);
        String reNo = (String) v.getTag(R.id.tag_key_re);
        // The click does nothing unless both tags hold non-empty strings, so a view without them
        // is inert.
        if (TextUtils.isEmpty(settleNo) || TextUtils.isEmpty(reNo)) {
            return;
        }
        Bundle data = new Bundle();
        data.putString("settleNo", settleNo);
        data.putString("reNo", reNo);
        data.putBoolean("can_appeal", false);
        SettleDetailActivity.start(itemView.getContext(), data);
    }
}

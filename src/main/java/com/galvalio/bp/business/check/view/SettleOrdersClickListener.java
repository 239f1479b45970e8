/*
 * Opens the settlement detail screen for a tapped settlement order row. The settlement number and
 * status come from view tags, and the re number and query time come from the owning
 * SettleOrdersItemView.
 */
package com.galvalio.bp.business.check.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.business.check.activity.SettleDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SettleOrdersClickListener implements View.OnClickListener {
    final SettleOrdersItemView itemView;
    
    SettleOrdersClickListener(SettleOrdersItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String settleNo = (String) v.getTag(R.id.tag_key_settle);
        Integer status = (Integer) v.getTag(R.id.tag_key_settle_status);
        // A row without a settlement number tag ignores the click.
        if (TextUtils.isEmpty(settleNo)) {
            return;
        }
        
        Bundle data = new Bundle();
        // Appeal is offered only when the status tag equals 0; any other status opens the detail
        // with appeal disabled.
        boolean canAppeal = (status == 0);
        data.putString("settleNo", settleNo);
        data.putString("reNo", itemView.reNo);
        data.putString("queryTime", itemView.queryTime);
        data.putBoolean("can_appeal", canAppeal);
        SettleDetailActivity.start(itemView.getContext(), data);
    }
}

/*
 * Opens MarketingDetailFragment for one list row. The title depends on the args type: redbag,
 * shake and coupon each have one, and any other or empty type leaves it empty. The row's coupon
 * id, name and charge-off count are written into the adapter's shared args. The same Bundle is
 * passed on, its keys overwritten by the latest click.
 */
package com.galvalio.bp.old.biz.marketing;

import android.text.TextUtils;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SummaryItemClickListener implements View.OnClickListener {

    final MarketingSummaryAdapter adapter;
    final int position;

    SummaryItemClickListener(MarketingSummaryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent( v );
        String title = "";
        // The emptiness check is needed because a switch on a null String throws
        // NullPointerException.
        if (!TextUtils.isEmpty(adapter.args.getString("type"))) {
            switch (adapter.args.getString("type")) {
            case "redbag":
                title = adapter.context.getString(R.string.anal_red_charge_detail_red);
                break;
            case "shake":
                title = adapter.context.getString(R.string.anal_red_charge_detail_award);
                break;
            case "coupon":
                title = adapter.context.getString(R.string.anal_red_charge_detail_coupon);
                break;
            }
        }
        adapter.args.putString("couponId", adapter.items.get(position).couponId);
        adapter.args.putString("couponName", adapter.items.get(position).couponName);
        adapter.args.putString("mChargeOffNum", adapter.items.get(position).chargeOffNum);
        PlatformTopbarActivity.startWithArgs(
                adapter.context, MarketingDetailFragment.class.getName(),
                title, adapter.args);
    }

}

/*
 * Serves as the button handler on the empty-goods error view, opening the commodity screen as a
 * two-tab PlatformTabActivity with an instant-buy tab and a brand tab, each with its own URL.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.old.PlatformTabActivity;
import com.galvalio.bp.old.biz.commodity.BrandFragment;
import com.galvalio.bp.old.biz.commodity.InstantsBuyFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GoToCommodityClickListener implements View.OnClickListener {
    final LoadGoodsResponseListener owner;

    GoToCommodityClickListener(LoadGoodsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Each putArg is keyed by the same class name given to addTab, which pairs each URL with
        // its tab; the fragment is reached through the response listener's owner field.
        Bundle bundle = new PlatformTabActivity.TabArgsBuilder()
                .addTab(InstantsBuyFragment.class.getName(),
                        owner.owner.getString(R.string.commodity_instants_buy))
                .putArg(InstantsBuyFragment.class.getName(), "url",
                        ApiConfig.getInstantsBuyUrl())

                .addTab(BrandFragment.class.getName(),
                        owner.owner.getString(R.string.commodity_brand))
                .putArg(BrandFragment.class.getName(), "url", ApiConfig.getBrandUrl()).build();

        Intent intent = PlatformTabActivity.createIntent(owner.owner.getContext(),
                owner.owner.getString(R.string.index_commodity_text), bundle);
        // With FLAG_ACTIVITY_CLEAR_TOP, if the tab activity is already in the task, the activities
        // above it are finished instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.owner.startActivity(intent);
    }
}

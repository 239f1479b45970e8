/*
 * Shows the commodity brand layout and does no view setup of its own.
 */
package com.galvalio.bp.business.check.fragment;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;

public class CommodityBrandFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity_brand;
    }

    @Override
    protected void initViews(View rootview, Bundle savedInstanceState) {

    }
}

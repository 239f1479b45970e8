/*
 * A fragment that only inflates the order status detail layout; initViews binds nothing, so the
 * screen shows only the layout's static content.
 */
package com.galvalio.bp.business.order.fragment;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;

public class OrderStatusDetailFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_status_detail;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }
    
}

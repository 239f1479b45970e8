/*
 * Entry screen with a receipt button and a refund button, each made visible only by the user's
 * menu permissions. Both listeners are attached unconditionally. applyMenuVisibility then shows a
 * button's layout when AuthManager lists a child menu named "receipt" or "refund" under the menu
 * key it queries.
 */
package com.galvalio.bp.business.refund.fragment;

import android.os.Bundle;
import android.view.View;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.AuthManager;
import com.galvalio.bp.business.account.model.AuthModel;

public class ReceiveScanFragment extends BaseFragment {


    /**
     * This method only turns layouts visible and never hides them, so a button keeps the
     * visibility the layout file gives it unless its menu entry is present.
     */
    private void applyMenuVisibility(View root) {
        for (AuthModel.Menu menu : AuthManager.getInstance().getMenuChildren("FB_HOME_SCANRECI")) {
            if ("receipt".equals(menu.getName())) {
                root.findViewById(R.id.receive_btn_layout).setVisibility(View.VISIBLE);
            }
            if ("refund".equals(menu.getName())) {
                root.findViewById(R.id.refund_btn_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindClickListeners(View root) {
        root.findViewById(R.id.receive_btn_layout).setOnClickListener(new ReceiveButtonListener(this));
        root.findViewById(R.id.refund_btn_layout).setOnClickListener(new RefundButtonListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receive_scan;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        bindClickListeners(root);
        applyMenuVisibility(root);

    }
}

/*
 * Screen where the cashier types an order number to start a refund. findViews binds the input, the
 * store and operator labels and the submit button, and fills the operator label from the saved
 * cashier name. It also starts an asynchronous user-info request, and UserInfoCallback later fills
 * the store label from the reply.
 */
package com.galvalio.bp.business.refund.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.common.data.BpPreferences;
import com.mirero.base.util.ResourceUtils;

public class ClientRefundFragment extends BaseFragment {

    /**
     * Package-visible so ClientRefundClickListener can read the typed order number.
     */
    EditText merNoInput;
    /**
     * UserInfoCallback writes this label once the user-info reply arrives.
     */
    TextView storeInfoText;
    private TextView operateInfoText;

    private Button submitButton;

    private void findViews(View root) {
        merNoInput = (EditText) root.findViewById(R.id.et_input_no);
        operateInfoText = (TextView) root.findViewById(R.id.operate_info_text);
        storeInfoText = (TextView) root.findViewById(R.id.store_info_text);

        merNoInput.setTextColor(Color.BLACK);

        // This call comes after storeInfoText is bound, since the callback writes into it.
        loadUserInfo();

        // The cashier name comes from local preferences, so this label is set at once while the
        // store label waits for the network reply.
        operateInfoText.setText(ResourceUtils.getString(R.string.operate_info_string, BpPreferences.getCashierName()));
        //提交
        submitButton = (Button) root.findViewById(R.id.refund_ok_btn);
        submitButton.setOnClickListener(new ClientRefundClickListener(this));
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        AccountManager.getInstance().getUserInfo(new UserInfoCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_refund;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        findViews(root);

    }
}

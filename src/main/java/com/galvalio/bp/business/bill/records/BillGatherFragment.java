/*
 * Lets the cashier enter an amount and start a scan to collect it. initViews fills the cashier and
 * store labels and wires the confirm button to GatherConfirmClickListener, which parses the amount
 * and calls startScan. startScan opens the scanner only when camera permission is held; otherwise
 * it shows a dialog offering the app settings. The input is cleared on every resume.
 */
package com.galvalio.bp.business.bill.records;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.model.BpUserInfoModel;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.activity.BillGatherScanActivity;
import com.galvalio.bp.business.bill.view.BillGatherMoneyInputView;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.common.utils.PermissionUtils;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.util.ResourceUtils;

/**
 * 账单收钱Fragment
 */
public class BillGatherFragment extends BaseFragment {

    /**
     * Package-visible so GatherConfirmClickListener can read the typed amount.
     */
    BillGatherMoneyInputView moneyInput;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_gather_fragment;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing on each resume means returning from the scanner or settings starts with an
        // empty amount.
        clearMoneyInput();
    }

    /**
     * 启动扫描
     */
    void startScan(Context context, double price) {
        // Without permission the entered price is not kept; the dialog only offers settings or
        // cancel.
        if (!PermissionUtils.hasCameraPermission()) {
            showCameraPermissionDialog(context);
        } else {
            BillGatherScanActivity.start(context, price);
        }
    }

    private void initViews() {
        TextView tvName = (TextView) rootView.findViewById(R.id.bill_gather_name);
        TextView tvDes = (TextView) rootView.findViewById(R.id.bill_gather_des);
        moneyInput = (BillGatherMoneyInputView) rootView.findViewById(R.id.bill_gather_input);
        TextView tvConfirm = (TextView) rootView.findViewById(R.id.bill_gather_confirm);
        tvName.setText(BpPreferences.getCashierName());
        // The store line keeps its layout text when user info or the store name is missing.
        BpUserInfoModel model = AccountManager.getInstance().getUserInfo(null);
        if (model != null && !TextUtils.isEmpty(model.getStoreName())) {
            tvDes.setText(ResourceUtils.getString(R.string.bill_gather_money_gather_des, model.getStoreName()));
        }
        tvConfirm.setOnClickListener(new GatherConfirmClickListener(this));
    }

    private void showCameraPermissionDialog(Context context) {
        MaterialDialog dialog = new MaterialDialog(context);
        // Outside taps cannot close it, so the user must pick cancel or settings.
        dialog.setTitle(ResourceUtils.getString(R.string.apply))
                .setMessage(ResourceUtils.getString(R.string.apply_camera))
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.common_cancel, new DialogCancelClickListener(this, dialog))
                .setPositiveButton(R.string.common_confirm, new SettingsClickListener(this, context, dialog));
        dialog.show();
    }

    private void clearMoneyInput() {
        if (moneyInput != null) {
            moneyInput.setText("");
        }
    }
}

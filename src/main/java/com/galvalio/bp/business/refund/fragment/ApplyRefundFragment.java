/*
 * Collects a refund reason for one order and submits the application. initViews reads the order
 * number and two amounts from the arguments, shows the amounts, and wires the submit button to
 * ReasonSubmitListener, which validates the reason and calls requestApply. ApplyRefundCallback
 * then reports the result through showConfirmDialog, whose confirm button returns to the refund
 * home screen. readArguments must run before findViews, since findViews formats the amounts it
 * stored.
 */
package com.galvalio.bp.business.refund.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.base.fragment.BaseFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.refund.api.RefundApplyApi;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.util.ResourceUtils;

public class ApplyRefundFragment extends BaseFragment {


    /**
     * These are inclusive bounds on the trimmed reason length, read by ReasonSubmitListener before
     * requestApply is called.
     */
    static int minReasonLength = 3;

    static int maxReasonLength = 50;

    /**
     * 默认值
     */
    private static String defaultMoney ="0.00";

    /**
     * This amount is shown as refundable and is also the amount sent with the application; it
     * falls back to defaultMoney when the bundle lacks the key.
     */
    private String refundTotal;

    /**
     * This amount is shown as the real refund; requestApply does not send it.
     */
    private String refundReal;

    /**
     * The order number sent with the application; it stays null when no arguments bundle was
     * given.
     */
    private String merNo;


    private TextView realRefundText;
    private TextView canRefundText;
    EditText reasonInput;
    private Button submitButton;


    private void readArguments() {
        Bundle bundle = getArguments();
        // Without a bundle all three fields stay null, so findViews formats null amounts instead
        // of defaultMoney.
        if (bundle != null) {
            merNo = bundle.getString("intent_key_refund_no");
            refundTotal = bundle.getString("intent_key_refund_total", defaultMoney);
            refundReal = bundle.getString("intent_key_refund_real", defaultMoney);

        }
    }

    private void bindSubmitListener() {
        submitButton.setOnClickListener(new ReasonSubmitListener(this));

    }
    /**
     * 申请退款
     */
    final void requestApply() {
        // ApplyRefundCallback dismisses this loading tip in both onSuccess and onFailure.
        Tips.show(rootView, TipsType.Loading_Default);
        // User, store and merchant ids are read from the AccountManager singleton at send time,
        // and the reason is trimmed the same way ReasonSubmitListener checked it.
        ServiceFactory.create(RefundApplyApi.class)
                .applyRefund(
                        AccountManager.getInstance().getUserId(),
                        AccountManager.getInstance().getStoreId(),
                        AccountManager.getInstance().getMerchantId(), merNo, refundTotal, reasonInput.getText().toString().trim())
                .enqueue(new ApplyRefundCallback(this));
    }


    private void findViews(View root) {
        canRefundText = (TextView) root.findViewById(R.id.can_refund_money_num);
        canRefundText.setText(ResourceUtils.getString(R.string.money, refundTotal));
        realRefundText = (TextView) root.findViewById(R.id.real_refund_money_num);
        realRefundText.setText(ResourceUtils.getString(R.string.money, refundReal));
        reasonInput = (EditText) root.findViewById(R.id.et_input_refund_reason);
        submitButton = (Button) root.findViewById(R.id.btn_apply_refund);
    }

    /**
     * 显示确认弹窗
     *
     * @param message
     */
    void showConfirmDialog(final String message) {
        // No dialog is built when the fragment has no activity, and the message is then dropped.
        if (getActivity() != null) {
            final MaterialDialog dialog = new MaterialDialog(getActivity());
            // The dialog is marked non-cancelable, so closing it is left to DialogConfirmListener
            // on the confirm button.
            dialog.setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_confirm, new DialogConfirmListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apply_refund;
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        readArguments();
        findViews(root);
        bindSubmitListener();
    }
}

/*
 * Sends a pay request for a scanned code and price, then polls the order until it is paid, fails
 * or runs out of polls. lazyLoad sends the request, and GatherCallback stores merNo and the poll
 * count and interval, renders the order and calls schedulePoll, which posts pollTask. Each
 * PollRunnable run sends one poll through pollOrder and schedules the next; PollCallback stops the
 * loop through the shared paused flag. Running out of polls, network loss, request failure and any
 * resume after the first show a dialog, and dismissing it finishes the activity.
 */
package com.galvalio.bp.business.bill.records;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.bill.binder.BillInfoSimpleBinder;
import com.galvalio.bp.business.bill.binder.GatherStatusBinder;
import com.galvalio.bp.business.bill.model.BillGatherOrderModel;
import com.galvalio.bp.business.bill.api.BillGatherApi;
import com.galvalio.bp.business.bill.view.BillGatherStatusContainer;
import com.galvalio.bp.business.bill.view.BillInfoContainer;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ServiceFactory;
import com.galvalio.bp.old.stats.FmsAgent;
import com.galvalio.material.MaterialDialog;
import com.mirero.base.utils.NetworkUtils;
import com.mirero.base.util.ResourceUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 收钱结果展示页面
 */
public class BillGatherResultFragment extends LazyLoadFragment {

    // 是否暂停轮询
    boolean paused;
    /**
     * Counts pollTask runs. A run polls while the value it reads before incrementing is at most
     * maxPollCount, so with maxPollCount 2 polls go out at counts 0, 1 and 2, and the fourth run
     * shows the dialog.
     */
    AtomicInteger pollCount = new AtomicInteger();               // 已轮询次数
    private String scanCode;
    private double price;
    private BillGatherApi billService;
    // 轮询时机
    int maxPollCount;
    /**
     * Seconds between polls; 3 becomes a 3000 ms delay in pollDelayMillis.
     */
    int pollIntervalSeconds;

    String merNo;
    private BillGatherOrderModel orderModel;
    private BillGatherStatusContainer statusContainer;
    private BillInfoContainer infoContainer;
    /**
     * Lets onResume skip the resume that comes with the first display.
     */
    private boolean firstResume = true;
    MaterialDialog billDialog;
    /**
     * One runnable instance is reused for every post.
     */
    private Runnable pollTask = new PollRunnable(this);

    private void readArguments() {
        if (getArguments() != null) {
            // Missing arguments leave scanCode null and price 0, and lazyLoad sends those values
            // as they are.
            scanCode = getArguments().getString("intent_key_scan");
            price = getArguments().getDouble("intent_key_price");
        }
    }

    private void bindViews() {
        statusContainer = (BillGatherStatusContainer) rootView.findViewById(R.id.bill_gather_status_container);
        infoContainer = (BillInfoContainer) rootView.findViewById(R.id.bill_info_container);
    }

    /**
     * 查询一次收钱结果
     */
    final void pollOrder() {
        // merNo must already be set by GatherCallback; results arrive in PollCallback.
        billService.poll(merNo, AccountManager.getInstance().getStoreId()).enqueue(new PollCallback(this));
    }

    /**
     * 安排查询。
     */
    final void schedulePoll() {
        // Network loss stops polling for good and shows the dialog instead of waiting.
        if (!NetworkUtils.isNetworkAvailable()) {
            paused = true;
            showBillDialog();
        }
        if (!paused) {
            // Only the first run posts without delay; PollRunnable increments the count before
            // calling back here, so every later run waits the interval.
            if (pollCount.get() == 0) {
                rootView.post(pollTask);
            } else {
                rootView.postDelayed(pollTask, pollDelayMillis());
            }
        }
    }

    /**
     * 显示结果提示对话框
     */
    final void showBillDialog() {
        if (!isAdded()) {
            return;
        }
        // While a dialog is already showing no new one is created, so timeout, network loss and onResume
        // do not stack dialogs.
        if ((billDialog == null) || (!billDialog.isShowing())) {
            billDialog = new MaterialDialog(getActivity());
            billDialog.setMessage(ResourceUtils.getString(R.string.bill_gather_result_bill_dialog_msg))
                    .setCanceledOnTouchOutside(false)
                    .setOnDismissListener(new DialogDismissListener(this))
                    .setPositiveButton(R.string.common_confirm, new DialogConfirmClickListener(this));
            billDialog.show();
        }
    }

    private int pollDelayMillis() {
        return pollIntervalSeconds * 1000;
    }

    void updateOrderModel(BillGatherOrderModel model) {
        // Only the fields a poll can change are copied, so the amount, merchant number, cashier
        // and time from the pay response stay; a poll reply before any order was applied is
        // ignored.
        if (model != null && orderModel != null) {
            orderModel.setDiscountAmt(model.getDiscountAmt());
            orderModel.setOrderNo(model.getOrderNo());
            orderModel.setRealPayAmt(model.getRealPayAmt());
            orderModel.setDisplayStatus(model.getDisplayStatus());
            orderModel.setPayStatus(model.getPayStatus());
            renderOrder(orderModel);
        }
    }

    /**
     * Replaces the order wholesale, unlike updateOrderModel; null keeps the previous one.
     */
    void applyOrderModel(BillGatherOrderModel model) {
        if (model != null) {
            orderModel = model;
            renderOrder(orderModel);
        }
    }

    void showInfoTip(String info) {
        // Tips.show returns the tip whose text view is filled; a layout without that id keeps its
        // default text.
        View infoTip = Tips.show(rootView, TipsType.Show_Tips_Info).getTipView();
        TextView tvMessage = (TextView) infoTip.findViewById(R.id.tips_tv_show_info);
        if (tvMessage != null) {
            tvMessage.setText(info);
        }
    }

    void showFailTip(String info) {
        View failTip = Tips.show(rootView, TipsType.Fail_Bill_Gather).getTipView();
        TextView tvFail = (TextView) failTip.findViewById(R.id.bill_gather_fail_cause);
        if (tvFail != null) {
            tvFail.setText(info);
        }
    }

    private void renderOrder(BillGatherOrderModel model) {
        new BillInfoSimpleBinder().bind(infoContainer, model);
        new GatherStatusBinder().bind(statusContainer, model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_gather_result_fragment;
    }

    @Override
    protected void lazyLoad() {
        if (getContext() != null) {
            FmsAgent.onEvent(getContext(), "FB_SCANRECIWAIT");
        }
        Tips.show(rootView, TipsType.Loading_Default);
        // billService is created only here, so pollOrder cannot run before lazyLoad.
        billService = ServiceFactory.create(BillGatherApi.class);
        billService.pay(AccountManager.getInstance().getUserId(), AccountManager
                .getInstance().getStoreId(), AccountManager.getInstance().getMerchantId(), scanCode, price)
                .enqueue(new GatherCallback(this));
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        readArguments();
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // Any later resume follows an onPause, which has already stopped polling, so the
            // dialog is shown instead.
            showBillDialog();
        }
    }

    @Override
    public void onPause() {
        // Stops polling for good. A pollTask already posted then returns without polling, and
        // PollCallback drops the reply of a poll already sent.
        super.onPause();
        paused = true;
    }
}

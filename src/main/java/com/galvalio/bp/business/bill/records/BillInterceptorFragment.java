/*
 * Checks the cashier's authentication status when first loaded and decides what the screen shows.
 * loadInterceptor sends the request, and InterceptorCallback passes the reply to applyBecomeModel.
 * That method shows title texts, shows texts plus a verify button, or opens the scan receive
 * screen and closes this activity shortly after. The cashier name from the reply is saved to
 * preferences when present.
 */
package com.galvalio.bp.business.bill.records;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.fragment.LazyLoadFragment;
import com.galvalio.bp.business.account.service.AccountManager;
import com.galvalio.bp.business.cashier.activity.CashierBecomeActivity;
import com.galvalio.bp.business.cashier.model.CashierBecomeModel;
import com.galvalio.bp.business.cashier.api.AuthenticationApi;
import com.galvalio.bp.business.refund.activity.ScanReceiveActivity;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.common.tips.Tips;
import com.galvalio.bp.common.tips.TipsType;
import com.galvalio.bp.network.ServiceFactory;

/**
 * 账单拦截页面
 */
public class BillInterceptorFragment extends LazyLoadFragment {

    private TextView titleView;
    private TextView subtitleView;
    private Button verifyButton;

    @Override
    protected int getLayoutId() {
        return R.layout.bill_interceptor_fragment;
    }

    @Override
    protected void lazyLoad() {
        loadInterceptor();
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.bill_interceptor_fragment_title);
        subtitleView = (TextView) view.findViewById(R.id.bill_interceptor_fragment_subtitle);
        verifyButton = (Button) view.findViewById(R.id.bill_interceptor_fragment_verify);
    }

    private void loadInterceptor() {
        Tips.show(rootView, TipsType.Loading_Default);
        ServiceFactory.create(AuthenticationApi.class).authenticate("1", AccountManager
                .getInstance().getMerchantId(), AccountManager.getInstance().getStoreId(), "0")
                .enqueue(new InterceptorCallback(this));
    }

    private void openScanReceive() {
        if (!isAdded()) {
            return;
        }
        ScanReceiveActivity.startVerifyPassword(getActivity());
        // Finishing is posted 300 ms later rather than done at once; FinishRunnable skips it if
        // the fragment has been detached by then.
        finishDelayed();
    }

    private void finishDelayed() {
        rootView.postDelayed(new FinishRunnable(this), 300L);
    }

    private void openScanReceiveDefault() {
        if (!isAdded()) {
            return;
        }
        ScanReceiveActivity.start(getActivity());
        finishDelayed();
    }

    void applyBecomeModel(CashierBecomeModel model) {
        // Status 0 and 5 show texts only, and 1 to 4 add the verify button. Status 7 opens scan
        // receive with password verification, and any other value, such as 6, opens the plain scan
        // receive.
        switch (model.getStatus()) {
            case 0:
                showTexts(model);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                showVerifyButton(model);
                break;
            case 5:
                showTexts(model);
                break;
            case 7:
                openScanReceive();
                break;
            default:
                openScanReceiveDefault();
                break;
        }
        // Runs after every branch, even one that has scheduled the activity to finish.
        showCashierName(model);
    }

    void openCashierBecome(Context context) {
        CashierBecomeActivity.start(context);
    }

    /**
     * 保存收银员名称
     */
    private void showCashierName(CashierBecomeModel model) {
        // Null user info leaves the stored cashier name unchanged; BillGatherFragment shows
        // BpPreferences.getCashierName in its name label.
        if (model != null && model.getUserInfo() != null) {
            BpPreferences.setCashierName(model.getUserInfo().name);
        }
    }

    private void showTexts(CashierBecomeModel model) {
        // Each text is hidden when empty and shown otherwise, so a reply without a subtitle leaves
        // no blank line.
        if (TextUtils.isEmpty(model.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(model.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.getSubTitle())) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setText(model.getSubTitle());
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    private void showVerifyButton(CashierBecomeModel model) {
        showTexts(model);
        verifyButton.setVisibility(View.VISIBLE);
        // Only this branch sets the button visible.
        verifyButton.setOnClickListener(new ContextClickListener(this));
    }
}

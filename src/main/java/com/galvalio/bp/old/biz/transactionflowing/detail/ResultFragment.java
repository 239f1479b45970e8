/*
 * Loads and shows a store's trade and refund totals for one date range. createContentView reads
 * the dates and wires the views. loadData, which RefreshListener also runs, either calls
 * CouponApi.queryResult with ResultResponseListener and ErrorListener or, when offline, shows the
 * tip once and ends the spinner. bindResult writes the two lines and passes any message to
 * showResultDialog, which holds back at most one result while its dialog is open; each dialog gets
 * a DismissListener that holds this fragment.
 */
package com.galvalio.bp.old.biz.transactionflowing.detail;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ViewStubCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.ui.ProgressFragment;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.biz.transactionflowing.CouponApi;
import com.galvalio.bp.old.biz.transactionflowing.model.TransactionResult;
import com.galvalio.bp.old.util.MoneyFormatter;
import com.galvalio.material.MaterialDialog;

/**
 * Trade and refund totals for args {startDate, endDate}, pull to refresh. Offline, a tip dialog
 * whose button closes the screen. A result with a note shows it in a dialog; a newer one waits
 * until that dialog is dismissed.
 */
public class ResultFragment extends ProgressFragment {
    MaterialDialog dialog;
    /**
     * Set to false after the first offline tip, so later offline loads stay silent for this
     * instance.
     */
    transient boolean offlineTipPending = true;
    TransactionResult pendingResult;
    private AlertDialog resultDialog;
    private SwipeRefreshLayout refreshLayout;
    private TextView tradeText;
    private TextView refundText;
    private String startDate;
    private String endDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once, before the views exist, so every offline load reuses the same dialog.
        dialog = new MaterialDialog(getActivity())
                .setPositiveButton(R.string.common_confirm, new CancelClickListener(this));
    }

    @Override
    protected View createContentView(ViewStubCompat stub) {
        stub.setLayoutResource(R.layout.fragment_trans_result);
        View view = stub.inflate();
        Bundle args = getArguments();
        startDate = args.getString("startDate");
        endDate = args.getString("endDate");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.result_swipe);
        refreshLayout.setColorSchemeResources(R.color.accent);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        tradeText = (TextView) view.findViewById(R.id.result_trade);
        refundText = (TextView) view.findViewById(R.id.result_refund);
        return view;
    }

    @Override
    protected void loadData() {
        if (AppUtils.isNetworkAvailable()) {
            // Clears any earlier error view before a new request.
            setErrorShown(false);
            CouponApi.queryResult(startDate, endDate, new ResultResponseListener(this), new ErrorListener(this));
        } else {
            // isAdded guards getResources, which needs an attached fragment.
            if (offlineTipPending && isAdded()) {
                dialog.setMessage(getResources().getString(R.string.error_message_text_offline)).show();
                offlineTipPending = false;
            }
            stopRefreshing();
            // Shows the content area even without data, so the screen does not stay on the
            // progress view.
            setContentShown(true);
        }
    }

    void bindResult(TransactionResult result) {
        // Each line gets a count and an amount; MoneyFormatter gets 2 as its second argument for
        // both amounts.
        tradeText.setText(getString(R.string.biz_result_line, result.tradeCount,
                MoneyFormatter.format(result.tradeMoney, 2)));
        refundText.setText(getString(R.string.biz_result_line, result.refundCount,
                MoneyFormatter.format(result.refundMoney, 2)));
        if (!TextUtils.isEmpty(result.message)) {
            showResultDialog(result);
        }
    }

    /** Ends the pull-to-refresh spinner. */
    void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    void showResultDialog(TransactionResult result) {
        if (result == null || !isAdded()) {
            return;
        }
        // While a result dialog is open, the newest result replaces any that is already waiting,
        // so only the latest is kept.
        if (resultDialog != null && resultDialog.isShowing()) {
            pendingResult = result;
            return;
        }
        // Cleared before showing, so the result now on screen is not also left waiting.
        pendingResult = null;
        resultDialog = new AlertDialog.Builder(getActivity()).setMessage(result.message)
                .setPositiveButton(R.string.common_confirm, null).create();
        resultDialog.setOnDismissListener(new DismissListener(this));
        resultDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }
}

/*
 * Lets the user pick today or yesterday and opens one of three detail screens for that day.
 * onCheckedChanged keeps the chosen date in a field and shows it. onClick sets that date as both
 * start and end and starts PlatformTopbarActivity with the matching fragment and title.
 */
package com.galvalio.bp.old.biz.transactionflowing.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.PlatformTopbarActivity;
import com.galvalio.bp.old.biz.transactionflowing.detail.ResultFragment;
import com.galvalio.bp.old.biz.transactionflowing.detail.TransactionDetailFragment;
import com.galvalio.bp.old.util.DateUtils;

/**
 * Flash-buy tab of the transaction flow: for today or yesterday, opens the per-goods trade totals
 * or refund totals (TransactionDetailFragment, args startDate, endDate, onlyRefund), or the day's
 * trade and refund result (ResultFragment).
 */
public class FlashBuyFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private String date;
    private TextView queryTimeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flash_buy, container, false);
        queryTimeView = (TextView) view.findViewById(R.id.flash_buy_query_time);
        ((RadioGroup) view.findViewById(R.id.flash_buy_days)).setOnCheckedChangeListener(this);
        view.findViewById(R.id.flash_buy_trade).setOnClickListener(this);
        view.findViewById(R.id.flash_buy_refund).setOnClickListener(this);
        view.findViewById(R.id.flash_buy_result).setOnClickListener(this);
        // Sets date and the label to today before any click, so onClick never sends a null date;
        // the group argument is not read, so null is accepted.
        onCheckedChanged(null, R.id.flash_buy_today);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than flash_buy_yesterday, today's included, selects today.
        date = checkedId == R.id.flash_buy_yesterday ? DateUtils.yesterday() : DateUtils.today();
        queryTimeView.setText(getString(R.string.query_time, date));
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // Start and end are the same, so each query covers a single day.
        args.putString("startDate", date);
        args.putString("endDate", date);
        // The result screen takes no onlyRefund, so this branch returns before that argument is
        // added.
        if (v.getId() == R.id.flash_buy_result) {
            PlatformTopbarActivity.startWithArgs(getActivity(), ResultFragment.class.getName(),
                    getString(R.string.biz_trade_result), args);
            return;
        }
        // The refund button sends "1" and gets the refund-amount title; the trade button sends "0"
        // and gets the trade-amount title.
        args.putString("onlyRefund", v.getId() == R.id.flash_buy_refund ? "1" : "0");
        PlatformTopbarActivity.startWithArgs(getActivity(), TransactionDetailFragment.class.getName(),
                getString(v.getId() == R.id.flash_buy_refund ? R.string.order_refund_amount : R.string.order_trade_amount),
                args);
    }
}

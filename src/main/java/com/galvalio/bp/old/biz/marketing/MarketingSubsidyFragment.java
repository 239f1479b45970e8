/*
 * Shows subsidy totals for one redemption type plus a per-coupon list. startTime, endTime, type,
 * args and the shared views come from AbstractMarketingSummaryFragment. requestData sends the
 * query through MarketingApi, and SubsidyResponseListener passes a non-null result to showSubsidy.
 */
package com.galvalio.bp.old.biz.marketing;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.base.network.error.TextErrorListener;
import com.galvalio.bp.old.AppUtils;
import com.galvalio.bp.old.util.DateUtils;

import java.util.List;

public class MarketingSubsidyFragment extends
        AbstractMarketingSummaryFragment {

    private TextView merchantSubsidyText, thirdSubsidyText;
    private List<MarketingSummary.SummaryItem> items;

    @Override
    protected void requestData() {
        // As on the home screen, only the end time goes through DateUtils.toRequestEndDate.
        MarketingApi.requestSummary(startTime, DateUtils.toRequestEndDate(endTime), type,
                new SubsidyResponseListener(this), new TextErrorListener());
    }

    @Override
    protected void initContentView(View view) {
        // Binds the two views that only this subclass fills; the other views are bound by the base
        // class.
        merchantSubsidyText = (TextView) view
                .findViewById(R.id.marketing_merchant_subsidy);
        thirdSubsidyText = (TextView) view
                .findViewById(R.id.marketing_third_subsidy);
    }

    void showSubsidy(MarketingSummary summary) {
        items = summary.items;
        // A subsidyFlag of "1" hides the merchant and third-party container; any other value, null
        // included, shows it.
        if ("1".equals(summary.subsidyFlag)) {
            thirdMerchantContainer.setVisibility(View.GONE);
        } else {
            thirdMerchantContainer.setVisibility(View.VISIBLE);
        }
        // Each row fills a two-row HTML format string with a value and a label. The charge-off
        // total is inserted as given, while the three money figures go through
        // AppUtils.formatDecimal with 2 places.
        chargeOffTotalView
                .setText(Html.fromHtml(String.format(getString(R.string.two_row_33_99), summary.chargeOffTotal,
                        getActivity().getString(R.string.anal_charge_off_total))));
        galvalioSubsidyView
                .setText(Html.fromHtml(String.format(getString(
                                R.string.two_row_red_99), AppUtils.formatDecimal(summary.platformSubsidy, 2),
                                getActivity().getString(R.string.anal_subsidy_money_ff))));

        merchantSubsidyText
                .setText(Html.fromHtml(String.format(getString(
                                R.string.two_row_red_99),
                                AppUtils.formatDecimal(summary.vendorSubsidy, 2), getActivity().getString(
                                        R.string.anal_subsidy_money_vendor))));

        thirdSubsidyText
                .setText(Html.fromHtml(String.format(getString(
                                R.string.two_row_red_99),
                                AppUtils.formatDecimal(summary.thirdSubsidy, 2), getActivity().getString(
                                        R.string.anal_subsidy_money_third))));

        // An empty list shows the no-data panel and leaves the current adapter in place. Otherwise
        // a new adapter is built on every response and shares this fragment's args Bundle.
        if (items.size() <= 0) {
            noDataContainer.setVisibility(View.VISIBLE);
        } else {
            noDataContainer.setVisibility(View.GONE);
            listView.setAdapter(new MarketingSummaryAdapter(getActivity(), items,
                    args));
        }

    }

}

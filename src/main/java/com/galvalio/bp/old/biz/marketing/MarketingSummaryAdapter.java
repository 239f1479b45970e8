/*
 * Turns per-coupon summary items into list rows. Each row shows the name, charge-off count and
 * platform subsidy, plus vendor and third-party subsidy unless the item's subsidyFlag is "1". Rows
 * are reused through a SummaryViewHolder kept as the view's tag. Each bound row gets a
 * SummaryItemClickListener, which reads context, items and args straight from this adapter.
 */
package com.galvalio.bp.old.biz.marketing;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

import java.util.List;

public class MarketingSummaryAdapter extends BaseAdapter {

    Context context;
    List<MarketingSummary.SummaryItem> items;
    /**
     * The caller's Bundle itself, not a copy; SummaryItemClickListener writes coupon keys into it
     * before launching the detail screen.
     */
    Bundle args;
    private String type;

    public MarketingSummaryAdapter(Context context, List<MarketingSummary.SummaryItem> items, Bundle args) {
        this.context = context;
        this.items = items;
        this.args = args;
        type = this.args.getString("type");
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SummaryViewHolder holder;
        if (convertView == null) {
            // Inflated against parent for layout params but not attached, since the list adds the
            // row itself.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.marketing_summary_item, parent, false);
            holder = new SummaryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SummaryViewHolder) convertView.getTag();
        }

        holder.titleText.setText(items.get(position).couponName);
        // instant_colon takes a label and a value; the count is passed as given, while money
        // values go through formatDecimal with 2 places.
        holder.chargeCountText.setText(String.format(
                context.getString(R.string.instant_colon),
                context.getString(R.string.anal_charge_off_count),
                items.get(position).chargeOffNum));

        holder.platformSubsidyText.setText(String.format(
                context.getString(R.string.instant_colon), context
                        .getString(R.string.anal_subsidy_item_money_ff),
                AppUtils.formatDecimal(items.get(position).platformSubsidy, 2)));
        // Both branches set visibility explicitly, so a recycled row never keeps the hidden or
        // shown state of the item it held before.
        if ("1".equals(items.get(position).subsidyFlag)) {
            holder.thirdSubsidyText.setVisibility(View.GONE);
            holder.merchantSubsidyText.setVisibility(View.GONE);
        } else {

            holder.thirdSubsidyText.setVisibility(View.VISIBLE);
            holder.merchantSubsidyText.setVisibility(View.VISIBLE);
            holder.merchantSubsidyText
                    .setEllipsize(TextUtils.TruncateAt.END);
            holder.merchantSubsidyText
                    .setText(String.format(
                            context.getString(R.string.instant_colon),
                            context.getString(R.string.anal_subsidy_item_money_vendor),
                            AppUtils.formatDecimal(items.get(position).vendorSubsidy, 2)));
            holder.thirdSubsidyText
                    .setText(String.format(
                            context.getString(R.string.instant_colon),
                            context.getString(R.string.anal_subsidy_item_money_third),
                            AppUtils.formatDecimal(items.get(position).thirdSubsidy, 2)));

        }

        // A new listener is set on every bind, so a recycled view always opens the item now at its
        // position.
        convertView.setOnClickListener(new SummaryItemClickListener(this, position));

        return convertView;
    }

    /**
     * Holds the five text views found once at inflation, so rebinding skips findViewById.
     */
    public static class SummaryViewHolder {
        public TextView titleText, chargeCountText, platformSubsidyText, merchantSubsidyText,
                thirdSubsidyText;

        public SummaryViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.marketing_item_title);
            chargeCountText = (TextView) view.findViewById(R.id.summary_charge_count);
            platformSubsidyText = (TextView) view.findViewById(R.id.summary_galvalio_subsidy);
            merchantSubsidyText = (TextView) view.findViewById(R.id.summary_merchant_subsidy);
            thirdSubsidyText = (TextView) view.findViewById(R.id.summary_third_subsidy);
        }
    }

}

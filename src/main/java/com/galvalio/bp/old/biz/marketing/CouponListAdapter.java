/*
 * Renders MarketingSummaryData.CouponItem rows for the summary list, one marketing_common_item
 * view per row. The adapter keeps the caller's list and appends later pages into that same list
 * through addItems, then tells the list to redraw. getView reuses recycled rows through a
 * CouponViewHolder stored as the view's tag and fills four text lines: coupon code, award amount,
 * coupon name and charge-off time.
 */
package com.galvalio.bp.old.biz.marketing;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private List<MarketingSummaryData.CouponItem> items;
    private Context context;


    /**
     * The list is kept by reference, so it must be non-null, and addItems also grows the caller's
     * list.
     */
    public CouponListAdapter(Context context, List<MarketingSummaryData.CouponItem> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Appends after the existing rows, so earlier positions keep their items; the notify call
     * makes the list redraw with the new count.
     */
    public void addItems(List<MarketingSummaryData.CouponItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    /** {@inheritDoc} */
    @Override
    public int getCount() {
        return items.size();
    }

    /** {@inheritDoc} */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; the holder then saves the
        // findViewById lookups for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.marketing_common_item, null);
            viewHolder = new CouponViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CouponViewHolder) convertView.getTag();
        }

        // instant_colon is used as a two-argument format, a label then its value.
        viewHolder.couponCode.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.anal_red_coupon_code), items.get(position).couponCode));

        // The amount is cut to two decimals and passed through Html.fromHtml, so
        // instant_discount_content may carry markup.
        viewHolder.awardMoney.setText(Html.fromHtml(String.format(context.getString(R.string.instant_discount_content),
                context.getString(R.string.coupon_award_amount), AppUtils.formatDecimal(items.get(position).awardAmount, 2))));

        viewHolder.couponName.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.coupon_name),
                items.get(position).couponName));

        viewHolder.chargeOffTime.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.chargeoff_time),
                items.get(position).chargeOffTime));

        return convertView;
    }

    public static class CouponViewHolder {
        public TextView couponCode;
        public TextView awardMoney;
        public TextView couponName;
        public TextView chargeOffTime;


        public CouponViewHolder(View convertView) {
            couponCode = (TextView)convertView.findViewById(R.id.common_code);
            awardMoney = (TextView)convertView.findViewById(R.id.common_award_money);
            couponName = (TextView)convertView.findViewById(R.id.common_coupon_name);
            chargeOffTime = (TextView)convertView.findViewById(R.id.common_charge_off_time);

        }
    }
}

/*
 * Renders MarketingDetailData.DetailItem rows for the marketing detail list, one
 * marketing_detail_item view per row. Each row shows a coupon code, a status, up to three subsidy
 * amounts, and the receive, end and use times. Recycled rows are refilled through a
 * DetailViewHolder kept as the view's tag. addItems appends a later page to the list passed at
 * construction and tells the list to redraw.
 */
package com.galvalio.bp.old.biz.marketing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.AppUtils;

import java.util.List;

/**
 * 营销活动列表
 */
public class DetailListAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to read the label strings.
     */
    Context context;
    private List<MarketingDetailData.DetailItem> items;


    /**
     * The list is kept by reference and must be non-null, since getCount reads its size.
     */
    public DetailListAdapter(Context context, List<MarketingDetailData.DetailItem> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Appends the next page after the current rows and notifies the list.
     */
    public void addItems(List<MarketingDetailData.DetailItem> items) {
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
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHolder;
        // Inflates only when no recycled view is offered; otherwise the holder cached in the tag
        // is reused.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.marketing_detail_item, null);
            viewHolder = new DetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder)convertView.getTag();
        }


        // Each labelled line is built with instant_colon, label first and value second.
        viewHolder.couponCode.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.anal_red_coupon_code),
                items.get(position).couponCode));

        viewHolder.couponStatus.setText(items.get(position).status);

        // Every subsidy amount shown goes through AppUtils.formatDecimal with two decimals.
        viewHolder.galvalioSubsidy.setText(AppUtils.formatDecimal(items.get(position).galvalioSubsidy,2));

        // type "1" shows only the galvalio subsidy
        if ("1".equals(items.get(position).subsidyType)) {
            viewHolder.thirdSubsidy.setVisibility(View.GONE);
            viewHolder.merchantSubsidy.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled row may come from a type "1"
            // row where these fields were hidden.
            viewHolder.thirdSubsidy.setVisibility(View.VISIBLE);
            viewHolder.merchantSubsidy.setVisibility(View.VISIBLE);
            viewHolder.thirdSubsidy.setText(AppUtils.formatDecimal(items.get(position).thirdSubsidy,2));
            viewHolder.merchantSubsidy.setText(AppUtils.formatDecimal(items.get(position).merchantSubsidy,2));
        }

        viewHolder.couponTime.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.anal_subsidy_get_time),
                items.get(position).receiveTime));

        viewHolder.usefulEndTime.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.anal_subsidy_end_time),
                items.get(position).endTime));

        viewHolder.chargeOffTime.setText(String.format(context.getString(R.string.instant_colon),
                context.getString(R.string.anal_subsidy_use_time),
                items.get(position).useTime));



        return convertView;
    }


    /**
     * Holds the eight text views of one row, looked up once when the row is inflated.
     */
    public static class DetailViewHolder {
        TextView couponCode;
        TextView couponStatus;
        TextView galvalioSubsidy;
        TextView thirdSubsidy;
        TextView merchantSubsidy;
        TextView couponTime;
        TextView usefulEndTime;
        TextView chargeOffTime;

        public DetailViewHolder(View view) {

            couponCode = (TextView)view.findViewById(R.id.detail_coupon_code);
            couponStatus = (TextView)view.findViewById(R.id.detail_coupon_status);
            galvalioSubsidy = (TextView)view.findViewById(R.id.subsidy_galvalio);
            thirdSubsidy = (TextView)view.findViewById(R.id.subsidy_third);
            merchantSubsidy = (TextView)view.findViewById(R.id.subsidy_merchant);
            couponTime = (TextView)view.findViewById(R.id.get_coupon_time);
            usefulEndTime = (TextView)view.findViewById(R.id.end_useful_time);
            chargeOffTime = (TextView)view.findViewById(R.id.charge_off_time);

        }
    }
}

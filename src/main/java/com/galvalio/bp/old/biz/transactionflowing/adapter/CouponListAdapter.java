/*
 * Feeds a ListView with coupon rows, one per CouponItem, showing code, name, award money and
 * charge-off time. getView inflates a row only when no recycled view is offered. It caches that
 * row's TextViews in a CouponItemHolder stored as the view's tag, then rebinds every field from
 * the list at that position. The adapter keeps the caller's list reference rather than its own
 * copy, so items the caller appends to that list appear after notifyDataSetChanged.
 */
package com.galvalio.bp.old.biz.transactionflowing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.biz.transactionflowing.model.CouponListResponse.CouponItem;
import com.galvalio.bp.old.util.MoneyFormatter;

import java.util.List;

public class CouponListAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private final String tag;
    private Context context;
    private List<CouponItem> coupons;
    public CouponListAdapter(Context context, List<CouponItem> coupons) {
        tag = "CouponListAdapter";
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so a row's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponItemHolder holder;
        if (convertView == null) {
        	convertView = LayoutInflater.from(context).inflate(R.layout.check_coupon_detail_item, null);
        	holder = new CouponItemHolder(convertView);
        	convertView.setTag(holder);
        } else {
        	holder = (CouponItemHolder) convertView.getTag();
        }
        // All four fields are set on every bind, recycled rows included, so no text from an
        // earlier position survives.
        holder.codeText.setText(coupons.get(position).code);
        holder.nameText.setText(coupons.get(position).name);
        holder.awardMoneyText.setText(context.getString(R.string.money,MoneyFormatter.format(coupons.get(position).awardMoney, 2)));
        holder.chargeoffTimeText.setText(coupons.get(position).chargeoffTime);
        return convertView;
    }

    public static class CouponItemHolder {
        public TextView codeText;
        public TextView nameText;
        public TextView awardMoneyText;
        public TextView chargeoffTimeText;

        public CouponItemHolder(View view) {
        	codeText = (TextView) view.findViewById(R.id.coupon_code);
        	nameText = (TextView) view.findViewById(R.id.coupon_name);
        	awardMoneyText = (TextView) view.findViewById(R.id.coupon_award_money);
        	chargeoffTimeText = (TextView) view.findViewById(R.id.chargeoff_time);
        }
    }
}

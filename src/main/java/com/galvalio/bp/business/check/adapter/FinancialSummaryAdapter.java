/*
 * List adapter for receipt summary rows. getView reuses convertView with a ViewHolder in its plain
 * tag, fills the settle number, subject, count and two amounts, and attaches a
 * SummaryClickListener per row. The Bundle given at construction is shared by every row's
 * listener, which writes into it before opening the bill detail, so earlier clicks leave their
 * values in it. addItems appends to the list passed in, in place.
 */
package com.galvalio.bp.business.check.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.biz.receipts.model.ReceiptsResponse.ReceiptSummaryItem;

import java.util.List;

public class FinancialSummaryAdapter extends BaseAdapter {
    Context context;

    /**
     * The list is kept, not copied, and must not be null, since getCount and addItems use it
     * directly; addItems also needs it to be modifiable.
     */
    public FinancialSummaryAdapter(Context context, List<ReceiptSummaryItem> reList, Bundle bundle) {
        super();
        this.context = context;
        this.bundle = bundle;
        this.items = reList;
    }

    Bundle bundle;
    List<ReceiptSummaryItem> items;

    /**
     * Takes a raw List, but elements are later read as ReceiptSummaryItem, so other element types
     * fail when their row is bound.
     */
    public void addItems(List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (null != convertView) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.financial_summary_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // Settle number and subject go through format strings; count and amounts are set directly,
        // with no formatting.
        holder.settleNo.setText(context.getString(R.string.financial_order_no, items.get(position).settleNo));
        holder.subject.setText(context.getString(R.string.financial_settle_sub, items.get(position).subject));
        holder.count.setText(items.get(position).count);
        holder.settleAmount.setText(items.get(position).settleAmount);
        holder.adjustAmount.setText(items.get(position).adjustAmount);
        // A new listener per bind captures this position, so a recycled view clicks through to the
        // row it now shows.
        holder.container.setOnClickListener(new SummaryClickListener(this, position));
        return view;
    }

    /**
     * Looks up the row's child views once, when the row is inflated.
     */
    public static class ViewHolder {
        TextView settleNo, subject, count, settleAmount, adjustAmount;
        RelativeLayout container;

        public ViewHolder(View view) {
            container = (RelativeLayout) view.findViewById(R.id.receipts_summary_container);
            settleNo = (TextView) view.findViewById(R.id.receipts_settle_no);
            subject = (TextView) view.findViewById(R.id.receipts_settle_subject);
            count = (TextView) view.findViewById(R.id.receipts_summary_count);
            settleAmount = (TextView) view.findViewById(R.id.receipts_summary_settle_amount);
            adjustAmount = (TextView) view.findViewById(R.id.receipts_summary_adjust_amount);
        }

    }

}

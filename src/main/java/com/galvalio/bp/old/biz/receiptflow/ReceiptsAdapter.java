/*
 * Binds receipt rows to a ListView. Each row is inflated from receipts_item once, and its
 * TextViews are cached in a ReceiptViewHolder kept as the view's tag. The row is then refilled
 * from the receipt at its position. The adapter keeps the caller's list object, and addReceipts
 * grows that list in place, so paged replies extend what is shown.
 */
package com.galvalio.bp.old.biz.receiptflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;

import java.util.List;

public class ReceiptsAdapter extends BaseAdapter {
    private Context context;
    private List<ReceiptsResponse.Receipt> receipts;

    public ReceiptsAdapter(Context context, List<ReceiptsResponse.Receipt> receiptList) {
        this.context = context;
        this.receipts = receiptList;
    }

    /**
     * Null or empty input is ignored and causes no redraw; otherwise the rows are appended and the
     * ListView redraws.
     */
    public void addReceipts(List<ReceiptsResponse.Receipt> receiptList) {
        if (receiptList != null && receiptList.size() > 0) {
            receipts.addAll(receiptList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return receipts.size();
    }

    @Override
    public Object getItem(int position) {
        return receipts.get(position);
    }

    /**
     * The position doubles as the id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiptViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag, so the id lookups run only when a
        // row is first inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.receipts_item, parent, false);
            viewHolder = new ReceiptViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ReceiptViewHolder) convertView.getTag();
        }

        viewHolder.payType.setText(receipts.get(position).payType);
        viewHolder.payNumber.setText(receipts.get(position).payNumber);
        viewHolder.status.setText(receipts.get(position).status);
        viewHolder.time.setText(receipts.get(position).time);
        // Both amounts go through the same money format string.
        viewHolder.amount.setText(context.getString(R.string.money, receipts.get(position).amount));
        viewHolder.realAmount.setText(context.getString(R.string.money, receipts.get(position).realAmount));

        return convertView;
    }

    /**
     * Caches the six TextViews of one row; only its fields are used here.
     */
    public static class ReceiptViewHolder extends RecyclerView.ViewHolder {
        public TextView payType;
        public TextView payNumber;
        public TextView status;
        public TextView time;
        public TextView amount;
        public TextView realAmount;

        public ReceiptViewHolder(View view) {
            super(view);
            this.payType = (TextView) view.findViewById(R.id.receipts_pay_type);
            this.payNumber = (TextView) view.findViewById(R.id.receipts_pay_number);
            this.status = (TextView) view.findViewById(R.id.receipts_status);
            this.time = (TextView) view.findViewById(R.id.receipts_time);
            this.amount = (TextView) view.findViewById(R.id.receipts_amount);
            this.realAmount = (TextView) view.findViewById(R.id.receipts_real_amount);
        }
    }
}

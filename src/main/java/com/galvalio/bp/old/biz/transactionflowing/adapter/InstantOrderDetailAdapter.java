/*
 * Shows per-goods rows of an instant order in a RecyclerView, as either trade or refund figures
 * depending on the "onlyRefund" value in the Bundle it is given. The constructor filters the list
 * once, and binding picks labels and amounts for each row. Each bound row gets a
 * DetailClickListener that reads context, items and args directly, which is why those fields are
 * package-private. The same Bundle is reused for every detail launch.
 */
package com.galvalio.bp.old.biz.transactionflowing.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.biz.transactionflowing.model.InstantDetailResult.InstantOrderItem;
import com.galvalio.bp.old.util.MoneyFormatter;
import com.mirero.base.util.ResourceUtils;

import java.util.Iterator;
import java.util.List;

public class InstantOrderDetailAdapter extends RecyclerView.Adapter {
    Context context;
    List<InstantOrderItem> items;
    Bundle args;
    private String refundFlag;
    public InstantOrderDetailAdapter(Context context, List<InstantOrderItem> items, Bundle args) {
        this.context = context;
        setItems(items, args);
    }

    /**
     * Filters in place through the iterator, so entries are removed from the very list the caller
     * passed. With "onlyRefund" equal to "0" it drops rows whose tradeCount is "0"; any other
     * value, null included, drops rows whose refundCount is "0". For example, rows (trade "0",
     * refund "2") and (trade "3", refund "0") leave only the second under "0" and only the first
     * otherwise.
     */
    private void setItems(List<InstantOrderItem> items, Bundle args) {
        this.items = items;
        this.args = args;
        refundFlag = this.args.getString("onlyRefund");
        Iterator<InstantOrderItem> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            InstantOrderItem every = iterator.next();
            if ("0".equals(refundFlag)) {
                if ("0".equals(every.tradeCount)) {
                    iterator.remove();
                }
            } else {
                if ("0".equals(every.refundCount)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDetailHolder(parent, viewType);
    }

	@Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDetail((InstantDetailHolder) holder, position);
    }

    public InstantDetailHolder createDetailHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.check_instant_detail_list, parent, false);
        return new InstantDetailHolder(view);
    }

    public void bindDetail(InstantDetailHolder holder, int position) {
        holder.titleText.setText(items.get(position).goodsName);
        // Only the exact value "1" switches to refund labels and the refund money and count;
        // anything else shows trade values, with a "+" before the money.
        if ("1".equals(refundFlag)) {
            holder.moneyLabel.setText(context.getString(R.string.order_refund_amount));
            holder.countLabel.setText(context.getString(R.string.order_refund_count));
            holder.tradeMoneyText.setText(ResourceUtils.getString(R.string.money,MoneyFormatter.format(items.get(position).refundMoney, 2)));
            holder.tradeCountText.setText(items.get(position).refundCount);
        } else {
            holder.moneyLabel.setText(context.getString(R.string.order_trade_amount));
            holder.countLabel.setText(context.getString(R.string.order_trade_count));
            holder.tradeMoneyText.setText("+" + MoneyFormatter.format(items.get(position).tradeMoney, 2));
            holder.tradeCountText.setText(items.get(position).tradeCount);
        }
        // A new listener is attached on every bind, so a recycled row always opens the item at its
        // current position.
        holder.itemView.setOnClickListener(new DetailClickListener(this, position));
    }

    public class InstantDetailHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView tradeMoneyText;
        public TextView tradeCountText;
        public TextView moneyLabel;
        public TextView countLabel;
        public InstantDetailHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.detail_title);
            tradeMoneyText = (TextView) view.findViewById(R.id.detail_trade_money);
            tradeCountText = (TextView) view.findViewById(R.id.detail_trade_count);
            moneyLabel = (TextView) view.findViewById(R.id.detail_money_tv);
            countLabel = (TextView) view.findViewById(R.id.detail_count_tv);
        }
    }
}

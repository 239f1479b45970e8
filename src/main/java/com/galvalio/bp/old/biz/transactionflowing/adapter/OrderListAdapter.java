/*
 * Shows order rows in a ListView in one of two forms chosen by refundFlag. The value "1" gives the
 * refund layout with trade success date, refund date and a minus-signed refund amount; anything
 * else gives the plain detail layout with the trade date. Rows are recycled through an
 * OrderItemHolder kept in the view's tag, and each bind rereads the order at that position.
 */
package com.galvalio.bp.old.biz.transactionflowing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvalio.bp.R;
import com.galvalio.bp.old.biz.transactionflowing.model.OrderDetailResult.OrderItem;
import com.galvalio.bp.old.util.MoneyFormatter;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {
    private Context context;
    private List<OrderItem> orders;
    /**
     * Set once in the constructor, so every row of one adapter uses the same layout and a recycled
     * view always matches the branch taken in getView. It must be non-null because equals is
     * called on it.
     */
    private String refundFlag;
    public OrderListAdapter(Context context, List<OrderItem> orders, String refundFlag) {
        this.context = context;
        this.orders = orders;
        this.refundFlag = refundFlag;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderItemHolder holder = null;
        if (convertView == null) {
        	View view = null;
            if (refundFlag.equals("1")) {
                view = View.inflate(context, R.layout.check_instant_order_refund_item, null);
            } else {
                view = View.inflate(context, R.layout.check_instant_order_detail_item, null);
            }
            holder = new OrderItemHolder(view);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (OrderItemHolder) convertView.getTag();
        }

        if (refundFlag.equals("1")) {
            holder.orderCodeText.setText(orders.get(position).orderCode);
            holder.tradeMoneyText.setText(context.getString(R.string.money,MoneyFormatter.format(orders.get(position).tradeMoney, 2)));
            holder.tradeSuccDateText.setText(orders.get(position).tradeDate);
            holder.refundDateText.setText(orders.get(position).refundDate);
            // The refund amount gets a plain "-" prefix, while the trade amount goes through the
            // money string resource.
            holder.refundMoneyText.setText("-" + MoneyFormatter.format(orders.get(position).refundMoney, 2));
        } else {
        	holder.orderCodeText.setText(orders.get(position).orderCode);
        	holder.tradeMoneyText.setText(context.getString(R.string.money,MoneyFormatter.format(orders.get(position).tradeMoney, 2)));
        	holder.tradeDateText.setText(orders.get(position).tradeDate);
        }
        return convertView;
    }

    /**
     * Looks up all six ids whichever layout was inflated; the non-refund branch of getView writes
     * three of them and the refund branch writes five.
     */
    public static class OrderItemHolder {
        TextView orderCodeText;
        TextView tradeMoneyText;
        TextView tradeDateText;
        TextView tradeSuccDateText;
        TextView refundDateText;
        TextView refundMoneyText;
        public OrderItemHolder(View view) {
            orderCodeText = (TextView) view.findViewById(R.id.order_code);
            tradeMoneyText = (TextView) view.findViewById(R.id.order_trade_money);
            tradeDateText = (TextView) view.findViewById(R.id.order_trade_date);
            tradeSuccDateText = (TextView) view.findViewById(R.id.order_trade_succ_date);
            refundDateText = (TextView) view.findViewById(R.id.order_refund_date);
            refundMoneyText = (TextView) view.findViewById(R.id.order_refund_money);
        }
    }
}

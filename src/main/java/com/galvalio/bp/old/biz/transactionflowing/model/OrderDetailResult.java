/*
 * Turns the response data into a list of OrderItem rows for one goods item's orders or refunds.
 * Each field is copied as a string. getItems returns null before parseData runs and an empty list
 * when items is absent.
 */
package com.galvalio.bp.old.biz.transactionflowing.model;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the orders (or refunds) of one goods item; each row carries the total count.
 */
public class OrderDetailResult extends BaseModel {
    private List<OrderItem> items;

    public OrderDetailResult(JSONObject json) {
        super(json);
    }

    public List<OrderItem> getItems() {
        return items;
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        items = new ArrayList<OrderItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            OrderItem item = new OrderItem();
            item.orderCode = o.optString("orderCode");
            item.tradeMoney = o.optString("tradeMoney", "0");
            // Both trade and refund dates are read for every row. A row with no refund gets an
            // empty refundDate and refundMoney "0".
            item.tradeDate = o.optString("tradeDate");
            item.refundDate = o.optString("refundDate");
            item.refundMoney = o.optString("refundMoney", "0");
            // The total is read from each row, not from the top level, so an empty page carries no
            // total at all.
            item.totalCount = o.optString("totalCount", "0");
            items.add(item);
        }
    }

    public static class OrderItem {
        public String orderCode;
        public String tradeMoney;
        public String tradeDate;
        public String refundDate;
        public String refundMoney;
        public String totalCount;
    }
}

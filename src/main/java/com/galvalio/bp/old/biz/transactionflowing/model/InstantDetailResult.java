/*
 * Turns the response data into a list of InstantOrderItem rows, one per goods item, with every
 * field copied as a string. getItems returns null before parseData runs and an empty list when the
 * items array is absent. Counts and money fall back to "0", and the id and name fall back to the
 * empty string.
 */
package com.galvalio.bp.old.biz.transactionflowing.model;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Trade and refund totals per flash-buy goods item for a date range.
 */
public class InstantDetailResult extends BaseModel {
    private List<InstantOrderItem> items;

    public InstantDetailResult(JSONObject json) {
        super(json);
    }

    public List<InstantOrderItem> getItems() {
        return items;
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        items = new ArrayList<InstantOrderItem>();
        JSONArray array = json.optJSONArray("items");
        // An absent array gives zero passes. A non-object element makes getJSONObject throw, and
        // the parse stops there.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            InstantOrderItem item = new InstantOrderItem();
            item.goodsId = o.optString("goodsId");
            item.goodsName = o.optString("goodsName");
            // Counts are stored as strings like the money fields, so any arithmetic on them needs
            // a parse first.
            item.tradeCount = o.optString("tradeCount", "0");
            item.refundCount = o.optString("refundCount", "0");
            item.tradeMoney = o.optString("tradeMoney", "0");
            item.refundMoney = o.optString("refundMoney", "0");
            items.add(item);
        }
    }

    public static class InstantOrderItem {
        public String goodsId;
        public String goodsName;
        public String tradeCount;
        public String refundCount;
        public String tradeMoney;
        public String refundMoney;
    }
}

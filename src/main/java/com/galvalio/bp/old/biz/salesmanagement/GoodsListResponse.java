/*
 * Parses a goods setting reply into the vendor discount and a list of GoodsItem SKUs, working out
 * each SKU's discounted amount at parse time. Absent numbers read as 0.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods item's enrolment setting: the vendor discount and its SKUs with price, stock and the
 * quantity offered.
 */
public class GoodsListResponse extends BaseModel {
    public double discount;
    public List<GoodsItem> items;

    public GoodsListResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        discount = json.optDouble("discount", 0);
        items = new ArrayList<GoodsItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            GoodsItem item = new GoodsItem();
            item.code = o.optString("code");
            item.name = o.optString("name");
            item.price = o.optDouble("price", 0);
            item.stock = o.optInt("stock");
            item.quantity = o.optInt("quantity");
            // discount is parsed before the loop, so each call here subtracts this reply's
            // discount.
            item.refreshAmount();
            items.add(item);
        }
    }

    /**
     * A non-static inner class: each item reads discount from the response that made it, so after
     * that discount changes, refreshAmount must run again on the items.
     */
    public class GoodsItem {
        public String code;
        public String name;
        public double price;
        public int stock;
        public int quantity;
        /** The price less the vendor discount. */
        public double amount;

        public void refreshAmount() {
            // For example, price 10.0 with discount 2.5 gives 7.5; a discount above the price
            // gives a negative amount.
            amount = price - discount;
        }
    }
}

/*
 * Parses the response data into one Summary holding a month's charge-off count, award money,
 * month-on-month change and a list of CouponItem rows. getSummary returns null until parseData has
 * run. A missing count becomes 0. Missing money or change fields become "0". A missing coupons
 * array leaves an empty list.
 */
package com.galvalio.bp.old.biz.transactionflowing.model;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A month of general-coupon charge-offs: count, award money, change against the month before,
 * and one page of the coupons.
 */
public class CouponListResponse extends BaseModel {
    private Summary summary;

    public CouponListResponse(JSONObject json) {
        super(json);
    }

    public Summary getSummary() {
        return summary;
    }

    @Override
    protected void parseData(String data) throws JSONException {
        // Each call builds a fresh Summary, so parsing again replaces the earlier result instead
        // of adding to it.
        JSONObject json = new JSONObject(data);
        summary = new Summary();
        summary.chargeoffCount = json.optInt("chargeoffCount");
        // Money is kept as the server sends it, e.g. "12.50", and is never parsed into a number
        // here.
        summary.awardMoney = json.optString("awardMoney", "0");
        summary.relative = json.optString("relative", "0");
        summary.coupons = new ArrayList<CouponItem>();
        JSONArray array = json.optJSONArray("coupons");
        // The null check in the loop condition makes an absent array give zero passes.
        // getJSONObject throws JSONException when an element is not an object, which ends the
        // whole parse.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            CouponItem item = new CouponItem();
            item.code = o.optString("code");
            item.name = o.optString("name");
            item.awardMoney = o.optString("awardMoney", "0");
            item.chargeoffTime = o.optString("chargeoffTime");
            summary.coupons.add(item);
        }
    }

    public static class Summary {
        public int chargeoffCount;
        public String awardMoney;
        /** Month-on-month change, "-" first when it fell. */
        public String relative;
        public List<CouponItem> coupons;
    }

    public static class CouponItem {
        public String code;
        public String name;
        public String awardMoney;
        public String chargeoffTime;
    }
}

/*
 * Parses a reply into the range's charge-off total, the award money and a list of CouponItem rows
 * taken from the optional couponList array. The two totals and each item's award read as "0" when
 * absent; codes, names and times read as an empty string.
 */
package com.galvalio.bp.old.biz.marketing;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of general-coupon charge-offs with the range's charge-off total and award money.
 */
public class MarketingSummaryData extends BaseModel {
    public String chargeOffTotal;
    public String awardMoney;
    public List<CouponItem> couponList;

    public MarketingSummaryData(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        chargeOffTotal = json.optString("chargeOffTotal", "0");
        awardMoney = json.optString("awardMoney", "0");
        // Made before the lookup, so a missing couponList gives an empty list instead of null.
        couponList = new ArrayList<CouponItem>();
        JSONArray array = json.optJSONArray("couponList");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A non-object element makes parseData throw JSONException.
            JSONObject o = array.getJSONObject(i);
            CouponItem item = new CouponItem();
            item.couponCode = o.optString("couponCode");
            item.awardAmount = o.optString("awardAmount", "0");
            item.couponName = o.optString("couponName");
            item.chargeOffTime = o.optString("chargeOffTime");
            couponList.add(item);
        }
    }

    public static class CouponItem {
        public String couponCode;
        public String awardAmount;
        public String couponName;
        public String chargeOffTime;
    }
}

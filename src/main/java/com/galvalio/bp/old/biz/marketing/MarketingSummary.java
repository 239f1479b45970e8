/*
 * Parses a charge-off summary reply into per-kind counts, subsidy totals and a list of SummaryItem
 * rows. parseData reads every scalar from the top-level object of the data string, then walks the
 * optional items array. All numbers stay as strings, and an absent count or amount reads as "0".
 */
package com.galvalio.bp.old.biz.marketing;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Charge-off summary of a date range: the counts per kind (home screen), or for one kind its
 * subsidy totals and per-coupon items (subsidy screen).
 */
public class MarketingSummary extends BaseModel {
    /**
     * Counts per kind, kept as the server's text and "0" when the key is absent, so they can be
     * shown without a null check.
     */
    public String chargeOffTotalCount;
    public String redbagChargeCount;
    public String shakeChargeCount;
    public String couponChargeCount;
    public String commonCouponChargeCount;

    /**
     * subsidyFlag, here and in SummaryItem, has no default and reads as an empty string when
     * absent, unlike the amounts beside it.
     */
    public String subsidyFlag;
    public String chargeOffTotal;
    public String platformSubsidy;
    public String vendorSubsidy;
    public String thirdSubsidy;
    public List<SummaryItem> items;

    public MarketingSummary(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        chargeOffTotalCount = json.optString("chargeOffTotalCount", "0");
        redbagChargeCount = json.optString("redbagChargeCount", "0");
        shakeChargeCount = json.optString("shakeChargeCount", "0");
        couponChargeCount = json.optString("couponChargeCount", "0");
        commonCouponChargeCount = json.optString("commonCouponChargeCount", "0");
        subsidyFlag = json.optString("subsidyFlag");
        chargeOffTotal = json.optString("chargeOffTotal", "0");
        platformSubsidy = json.optString("platformSubsidy", "0");
        vendorSubsidy = json.optString("vendorSubsidy", "0");
        thirdSubsidy = json.optString("thirdSubsidy", "0");
        // Rebuilt on each parse; a missing or non-array items value leaves it empty rather than
        // null.
        items = new ArrayList<SummaryItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            // A non-object element throws JSONException out of parseData, and the rest of the
            // array is not read.
            JSONObject o = array.getJSONObject(i);
            SummaryItem item = new SummaryItem();
            item.couponId = o.optString("couponId");
            item.couponName = o.optString("couponName");
            // Each item carries its own charge-off number and three subsidy shares, each "0" when
            // absent.
            item.chargeOffNum = o.optString("chargeOffNum", "0");
            item.platformSubsidy = o.optString("platformSubsidy", "0");
            item.vendorSubsidy = o.optString("vendorSubsidy", "0");
            item.thirdSubsidy = o.optString("thirdSubsidy", "0");
            item.subsidyFlag = o.optString("subsidyFlag");
            items.add(item);
        }
    }

    public static class SummaryItem {
        public String couponId;
        public String couponName;
        public String chargeOffNum;
        public String platformSubsidy;
        public String vendorSubsidy;
        public String thirdSubsidy;
        public String subsidyFlag;
    }
}

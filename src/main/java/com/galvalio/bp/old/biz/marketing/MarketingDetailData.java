/*
 * Turns the data string of a reply into one page of DetailItem rows and the key for the next page.
 * parseData overrides the BaseModel hook and rebuilds both fields on each call: it reads the
 * top-level object, then walks the optional detailList array.
 */
package com.galvalio.bp.old.biz.marketing;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the charge-off rows of a coupon; nextPageKey asks for the page after it.
 */
public class MarketingDetailData extends BaseModel {
    public List<DetailItem> detailList;
    public String nextPageKey;

    public MarketingDetailData(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        nextPageKey = json.optString("nextPageKey");
        // The list is created before the array is looked up, so a reply with no detailList array,
        // or a non-array value there, gives an empty list, never null.
        detailList = new ArrayList<DetailItem>();
        JSONArray array = json.optJSONArray("detailList");
        for (int i = 0; array != null && i < array.length(); i++) {
            // An element that is not an object makes getJSONObject throw a JSONException, which
            // parseData passes on.
            JSONObject o = array.getJSONObject(i);
            DetailItem item = new DetailItem();
            item.couponCode = o.optString("couponCode");
            item.status = o.optString("status");
            // The three subsidy amounts read as "0" when absent; every other field reads as an
            // empty string.
            item.galvalioSubsidy = o.optString("galvalioSubsidy", "0");
            item.thirdSubsidy = o.optString("thirdSubsidy", "0");
            item.merchantSubsidy = o.optString("merchantSubsidy", "0");
            item.subsidyType = o.optString("subsidyType");
            item.receiveTime = o.optString("receiveTime");
            item.endTime = o.optString("endTime");
            item.useTime = o.optString("useTime");
            detailList.add(item);
        }
    }

    public static class DetailItem {
        public String couponCode;
        public String status;
        public String galvalioSubsidy;
        public String thirdSubsidy;
        public String merchantSubsidy;
        public String subsidyType;
        public String receiveTime;
        public String endTime;
        public String useTime;
    }
}

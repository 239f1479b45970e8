/*
 * Parses a reply into a page of ReceiptSummaryItem rows and the total count. totalCount reads as
 * "0" when absent; the rows come from the optional items array, one per element.
 */
package com.galvalio.bp.old.biz.receipts.model;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of settlement summaries and the total number of them.
 */
public class ReceiptsResponse extends BaseModel {
    public List<ReceiptSummaryItem> items;
    public String totalCount;

    public ReceiptsResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        totalCount = json.optString("totalCount", "0");
        // Built before the array is read, so a reply with no items array gives an empty list
        // rather than null.
        items = new ArrayList<ReceiptSummaryItem>();
        JSONArray array = json.optJSONArray("items");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ReceiptSummaryItem item = new ReceiptSummaryItem();
            item.settleNo = o.optString("settleNo");
            item.subject = o.optString("subject");
            // count and both amounts have no default and read as an empty string when absent.
            item.count = o.optString("count");
            item.settleAmount = o.optString("settleAmount");
            item.adjustAmount = o.optString("adjustAmount");
            items.add(item);
        }
    }

    public static class ReceiptSummaryItem {
        public String settleNo;
        public String subject;
        public String count;
        public String settleAmount;
        public String adjustAmount;
    }
}

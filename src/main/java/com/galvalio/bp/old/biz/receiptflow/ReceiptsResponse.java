/*
 * Parses a reply into a page of Receipt rows and the total count as text. parseData reads total,
 * which defaults to "0", then walks the optional receipts array and creates one Receipt per
 * element.
 */
package com.galvalio.bp.old.biz.receiptflow;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the store's receipt flow and the total number of receipts.
 */
public class ReceiptsResponse extends BaseModel {
    public List<Receipt> receipts;
    public String total;

    public ReceiptsResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        total = json.optString("total", "0");
        // Created before the lookup, so a missing receipts array gives an empty list, not null.
        receipts = new ArrayList<Receipt>();
        JSONArray array = json.optJSONArray("receipts");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Receipt receipt = new Receipt();
            // No receipt field has a default here, amounts included: an absent amount or
            // realAmount reads as an empty string, not "0".
            receipt.payType = o.optString("payType");
            receipt.payNumber = o.optString("payNumber");
            receipt.status = o.optString("status");
            receipt.time = o.optString("time");
            receipt.amount = o.optString("amount");
            receipt.realAmount = o.optString("realAmount");
            receipts.add(receipt);
        }
    }

    public static class Receipt {
        public String payType;
        public String payNumber;
        public String status;
        public String time;
        public String amount;
        public String realAmount;
    }
}

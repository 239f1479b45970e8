/*
 * Copies the store's trade and refund counts and money, plus the server message, from the response
 * data into public fields. The totals default to "0" and the message defaults to the empty string
 * when absent.
 */
package com.galvalio.bp.old.biz.transactionflowing.model;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's trade and refund totals for a date range, with the server's note on them.
 */
public class TransactionResult extends BaseModel {
    public String tradeCount;
    public String tradeMoney;
    public String refundCount;
    public String refundMoney;
    public String message;

    public TransactionResult(JSONObject json) {
        super(json);
    }

    /**
     * All five fields stay null until this has run.
     */
    @Override
    protected void parseData(String data) throws JSONException {
        JSONObject json = new JSONObject(data);
        tradeCount = json.optString("tradeCount", "0");
        tradeMoney = json.optString("tradeMoney", "0");
        refundCount = json.optString("refundCount", "0");
        refundMoney = json.optString("refundMoney", "0");
        message = json.optString("message");
    }
}

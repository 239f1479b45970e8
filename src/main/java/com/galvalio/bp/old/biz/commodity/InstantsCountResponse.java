/*
 * Parses the store's instant-buy counts from the response data into one InstantsCount holding four
 * per-state totals.
 */
package com.galvalio.bp.old.biz.commodity;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's instant-buy goods counts per state.
 */
public class InstantsCountResponse extends BaseModel {
    private InstantsCount instantsCount;

    public InstantsCountResponse(JSONObject json) {
        super(json);
    }

    public InstantsCount getInstantsCount() {
        return instantsCount;
    }

    @Override
    protected void parseData(String data) throws JSONException {
        // Data that is not a JSON object throws JSONException; a missing key reads as 0 through
        // optInt, e.g. {"auditCount":3} gives 0, 3, 0, 0.
        JSONObject json = new JSONObject(data);
        instantsCount = new InstantsCount();
        instantsCount.tempSaveCount = json.optInt("tempSaveCount");
        instantsCount.auditCount = json.optInt("auditCount");
        instantsCount.throughedCount = json.optInt("throughedCount");
        instantsCount.rejectedCount = json.optInt("rejectedCount");
    }

    public static class InstantsCount {
        public int tempSaveCount;
        public int auditCount;
        public int throughedCount;
        public int rejectedCount;
    }
}

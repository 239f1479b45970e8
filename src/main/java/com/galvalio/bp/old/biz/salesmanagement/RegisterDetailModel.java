/*
 * Parses an event's enrolment counts into a string map with one entry per key of the data object,
 * so each tab can look up its count by status key.
 */
package com.galvalio.bp.old.biz.salesmanagement;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Goods counts of an event's enrolment, keyed by tab: "0" not submitted, "1" in review,
 * "2" approved, "3" refused.
 */
public class RegisterDetailModel extends BaseModel {
    public Map<String, String> data;

    public RegisterDetailModel(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // Rebuilt on each parse, keeping every key present: {"1":3} becomes "1" → "3", and a tab
        // key missing from the reply gets no entry.
        data = new HashMap<String, String>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            data.put(key, object.optString(key, "0"));
        }
    }
}

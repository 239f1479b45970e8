package com.galvalio.bp.old.fragment.query;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a code query: data{result}, the text shown for the code.
 */
public class QueryResultResponse extends BaseModel {

    // No initializer: parseData runs inside the super constructor.
    public String result;

    public QueryResultResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        super.parseData(data);
        result = new JSONObject(data).optString("result");
    }
}

package com.galvalio.bp.old.message;

import com.galvalio.bp.base.network.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkReadResponse extends BaseModel {

    public MarkReadResponse(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        super.parseData(data);
    }
}

/*
 * Response model for the contract query: after BaseModel's own parsing, it reads hasContract from
 * the same JSON text.
 */
package com.galvalio.bp.old.browser;

import com.galvalio.bp.base.network.BaseModel;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractModel extends BaseModel {
    public int hasContract ;

    public ContractModel(JSONObject data) {
        super(data);
    }

    @Override
    protected void parseData(String data) throws JSONException {
        super.parseData(data);
        
        JSONObject object = NBSJSONObjectInstrumentation.init(data) ;
        // optInt gives 0 when the key is missing or not numeric.
        hasContract = object.optInt("hasContract") ;
    }
    
}

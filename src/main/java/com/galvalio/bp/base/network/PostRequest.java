/*
 * POST counterpart of GetRequest: parameters start as a copy of JsonRequest.commonParams, addParam
 * extends them, and Volley reads them through getParams as the form body.
 */
package com.galvalio.bp.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galvalio.bp.old.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class PostRequest<T extends BaseModel> extends JsonRequest<T> {
	
	private Map<String, String> params;
	
	public PostRequest(String url, Response.ErrorListener listener) {
        super(Request.Method.POST, url, listener);
        this.params = new HashMap<String, String>();
        this.params.putAll(JsonRequest.commonParams);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // The whole map, common parameters included, is logged at debug level on each call.
        Logger.debug("Request", params.toString());
        return params;
    }
    
    public PostRequest<T> addParam(String key, String value) {
        // Reusing a key replaces the common parameter of that name.
        params.put(key, value);
        return this;
    }
    
}

/*
 * GET request built by a builder that copies commonParams and accepts extra parameters and an
 * error listener. It then appends every non-null parameter, URI-encoded, to the URL before
 * creating the request.
 */
package com.galvalio.bp.base.network;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认Get请求类
 */
public class GetRequest<T extends BaseModel> extends JsonRequest<T> {
    public GetRequest(String url, Response.ErrorListener listener) {
        super(Request.Method.GET, url, listener);
    }
    
    public static class GetRequestBuilder<T extends BaseModel> {
        
        private String url;
        private Map<String, String> params;
        private Response.ErrorListener listener;
        
        public GetRequestBuilder(String url) {
            this.url = url;
            
            this.params = new HashMap<String, String>();
            // Copied into a new map, so addParam changes never reach the shared commonParams.
            this.params.putAll(JsonRequest.commonParams);
            //默认使用框架内部的error处理，所以new一个统一的listener
            this.listener = new ErrorHandler();
        }
        
        public GetRequestBuilder<T> setListener(Response.ErrorListener listener) {
            this.listener = listener;
            return this;
        }     
        
        public GetRequestBuilder<T> addParam(String key, String value) {
            params.put(key, value);
            return this;
        }
        
        public GetRequest<T> build() {
            if (!params.isEmpty()) {
                // Example: "/list" becomes "/list?", while "/list?a=1" becomes "/list?a=1&".
                if (!url.contains("?")) {
                    url += "?";
                } else {
                    url += "&";
                }
                
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        // Only values are encoded and keys go in as given; null-valued entries are
                        // skipped; HashMap iteration sets the parameter order.
                        url += entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&";
                    }
                }
                // Drops the trailing "&". If every value was null it drops the added "?" or "&",
                // so "/list" with one null parameter stays "/list".
                url = url.substring(0, url.length() - 1);
            }

            return new GetRequest<T>(url, listener);
        }
        
    }
}

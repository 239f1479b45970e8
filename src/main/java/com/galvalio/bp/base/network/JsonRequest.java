/*
 * Turns a Volley reply into a typed model. parseNetworkResponse decodes the body with the charset
 * from the headers (UTF-8 when none is given), builds the model through its JSONObject constructor
 * and turns a non-200 model status into a StatusError. deliverResponse passes a successful model
 * to the listener set on the request. setResponseClass must be called before the request runs,
 * because parsing reflects on that class. commonParams is static and shared by every request; it
 * is refilled from the session under its own lock.
 */
package com.galvalio.bp.base.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galvalio.bp.old.UserSession;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request whose JSON reply becomes a BaseModel subclass through its (JSONObject)
 * constructor. A reply whose status is not 200 is delivered as a StatusError.
 */
public class JsonRequest<T extends BaseModel> extends Request<T> {

    /**
     * Parameters sent with every request: the logged-in session's ids.
     */
    public static final Map<String, String> commonParams = new HashMap<String, String>();

    private Class<T> responseClass;
    private Response.Listener<T> responseListener;

    public JsonRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * Refills commonParams from the session.
     */
    public static void setCommonParams(UserSession session) {
        // Locking the map makes the clear-and-refill one step for any code that locks on the same
        // map, so such code never sees it half filled.
        synchronized (commonParams) {
            commonParams.clear();
            commonParams.put("uid", session.getUserId());
            // token and plazaId are put only when non-null, so a session without them leaves those
            // keys out; uid is always put, even when it is null.
            if (session.getToken() != null) {
                commonParams.put("token", session.getToken());
            }
            if (session.getPlazaId() != null) {
                commonParams.put("plazaId", session.getPlazaId());
            }
        }
    }

    public JsonRequest<T> setResponseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public JsonRequest<T> setResponseListener(Response.Listener<T> listener) {
        this.responseListener = listener;
        return this;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Any failure here (no public JSONObject constructor, malformed JSON, no response
            // class set) falls to the catch below and becomes a ParseError.
            T model = responseClass.getConstructor(JSONObject.class).newInstance(new JSONObject(json));
            // Example: a model whose status is 401 goes to the error listener as StatusError(401,
            // msg) and never reaches the response listener.
            if (model.status != 200) {
                return Response.error(new StatusError(model.status, model.msg));
            }
            return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // When no listener is set, a successful reply is dropped without notice.
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    /**
     * A reply that arrived but carries a status other than 200; the message is the server's.
     */
    public static class StatusError extends VolleyError {
        private final int statusCode;

        public StatusError(int statusCode, String message) {
            super(message);
            this.statusCode = statusCode;
        }

        public int getStatusCode() {
            return statusCode;
        }
    }
}

/*
 * Sends user feedback to the server: submit builds a POST request with the user id and text and
 * puts it on the app's shared Volley queue.
 */
package com.galvalio.bp.old.settings.feedback;

import com.android.volley.Response;
import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.BaseModel;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.base.network.PostRequest;
import com.galvalio.bp.old.AppContext;

public class FeedbackApi {
    
    public static void submit(String uid, String description, Response.Listener<BaseModel> responseListener, Response.ErrorListener errorListener) {
        // The reply body is parsed into BaseModel and passed to responseListener, while network or
        // parse failures go to errorListener.
        JsonRequest<BaseModel> request = new PostRequest<BaseModel>(ApiConfig.getFeedbackUrl(), errorListener)
                .addParam("uid", uid).addParam("description", description)
                .setResponseClass(BaseModel.class).setResponseListener(responseListener);
        AppContext.getInstance().getRequestQueue().add(request);
    }
    
    
}

/*
 * Queues a Volley GET to the contract URL with the store id sent as the storeid parameter. The
 * reply is parsed into ContractModel for callback. errorListener is the Volley ErrorListener for
 * failures.
 */
package com.galvalio.bp.old.browser;

import com.galvalio.bp.base.network.ApiConfig;
import com.galvalio.bp.base.network.GetRequest;
import com.galvalio.bp.base.network.JsonRequest;
import com.galvalio.bp.old.AppContext;

public class ContractApi {

    public static void requestContract(String storeId, com.android.volley.Response.Listener callback, com.android.volley.Response.ErrorListener errorListener) {
        JsonRequest request = new GetRequest.GetRequestBuilder<ContractModel>(ApiConfig.getContractUrl())
        .setListener(errorListener)
        .addParam("storeid", storeId).build()
        .setResponseClass(ContractModel.class)
        .setResponseListener(callback) ;
        
        // Adding the request to the app-wide queue sends it asynchronously; nothing is returned to
        // the caller.
        AppContext.getInstance().getRequestQueue().add(request);
    }
    
}

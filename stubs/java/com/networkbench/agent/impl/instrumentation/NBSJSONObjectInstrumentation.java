/*
 * Stand-in for Tingyun APM's com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
 * (the Tingyun SDK is not served). It hands the parse on to org.json.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}

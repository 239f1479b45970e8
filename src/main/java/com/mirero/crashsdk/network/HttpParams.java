package com.mirero.crashsdk.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extra form fields the host app sends with every report (ReportConfig.getHttpParams). Values are
 * kept as strings.
 */
public class HttpParams {

    private final Map<String, String> paramMap = new LinkedHashMap<>();

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    /**
     * Adds every entry, each value through String.valueOf.
     */
    public void addParams(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            paramMap.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    public boolean isEmpty() {
        return paramMap.isEmpty();
    }
}

/*
 * Converts between string maps and URL query strings, encoding keys and values as UTF-8, and sorts
 * parameter maps by key with ParamKeyComparator.
 */
package com.galvalio.bp.common.utils;

import com.mirero.base.util.CollectionUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * url工具类
 */

public class UrlUtils {

    /**
     * 将map拼接成http get参数的形式 如key=value&key=value
     * 
     * @param params 输入参数
     */
    public static String buildQueryString(Map<String, String> params) {
        if (!CollectionUtils.isEmpty(params)) {
            StringBuilder sb = new StringBuilder();
            // Pairs come out in the map's own iteration order; pass the result of sortParams to
            // get a stable order.
            for (String key : params.keySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                String value = params.get(key);
                try {
                    // Null keys or values become empty text; e.g. {a="1 2", b=null} gives
                    // "a=1+2&b=", since URLEncoder turns spaces into '+'.
                    sb.append(key != null ? URLEncoder.encode(key, "UTF-8") : "");
                    sb.append("=");
                    sb.append(value != null ? URLEncoder.encode(value, "UTF-8") : "");
                } catch (Exception e) {
                    // Any encoding failure discards the whole string, not just that pair.
                    return "";
                }
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 将http get参数的形式解析为map, key=value&key=value
     */
    public static Map<String, String> parseQueryString(String queryString) {
        Map<String, String> params = new HashMap<String, String>();
        if (queryString != null) {
            String[] paramStrs = queryString.split("&");
            for (String paramStr : paramStrs) {
                // A pair without '=' gets an empty value, e.g. "a=1&b" parses to a with 1 and b
                // with an empty value.
                String[] keyValue = paramStr.split("=");
                try {
                    // A repeated key keeps the value of its last occurrence, because put replaces
                    // the earlier one.
                    params.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                            (keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : ""));
                } catch (Exception e) {
                    // A decoding failure stops parsing and returns only the pairs read so far.
                    return params;
                }
            }
        }
        return params;
    }

    /**
     * 根据key，对map中参数进行排序
     */
    public static Map<String, String> sortParams(Map<String, String> params) {
        if (!CollectionUtils.isEmpty(params)) {
            // A new TreeMap leaves the input map untouched; null or empty input is returned
            // unchanged.
            Map<String, String> sorted = new TreeMap<String, String>(new ParamKeyComparator());
            sorted.putAll(params);
            return sorted;
        }
        return params;
    }
}

/*
 * Builds request URLs by adding URL-encoded query parameters, keeping any fragment at the end.
 */
package com.mirero.base.utils;

import java.net.URLEncoder;
import java.util.Map;

public class UrlUtils {

    /**
     * Appends the params to the url's query (before any "#" fragment), encoded; null values are
     * skipped.
     */
    public static String appendParams(String url, Map<String, Object> params) {
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        // E.g. "a?x=1#top" with {y: 2} becomes "a?x=1&y=2#top": the fragment is cut off, the
        // parameters are appended, and then the fragment is re-attached.
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        StringBuilder sb = new StringBuilder(hash >= 0 ? url.substring(0, hash) : url);
        // An existing "?" means the first new parameter is joined with "&".
        boolean hasQuery = sb.indexOf("?") >= 0;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            try {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                // On an encoding failure the original url is returned untouched, discarding the
                // partial work.
                return url;
            }
        }
        return sb.append(fragment).toString();
    }
}

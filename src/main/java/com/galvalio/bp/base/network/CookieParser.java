/*
 * Uses a regex to pull the cookie text out of a string containing a Set-Cookie header; returns
 * null when nothing matches.
 */
package com.galvalio.bp.base.network;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CookieParser {
    private static Pattern setCookiePattern = Pattern.compile("Set-Cookie.*/;");
    private static Pattern expiresPattern = Pattern.compile("expires=.*GMT");
    private static int offset = 10;

    public static String parseCookie(String cookie) {
        String cookieString = null;

        Matcher matcher = setCookiePattern.matcher(cookie);

        if (matcher.find()) {
            cookieString = matcher.group();
        }

        if (cookieString != null) {
            // The greedy match runs from "Set-Cookie" to the last "/;". Skipping offset+1 = 11
            // characters drops "Set-Cookie" and its separator, and the final ";" is cut.
            // "Set-Cookie:a=1; path=/;" gives "a=1; path=/".
            cookieString = cookieString.substring(offset + 1, cookieString.length() - 1);
        }
        return cookieString;
    }
}

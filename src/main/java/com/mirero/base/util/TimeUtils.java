package com.mirero.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Formats a time in milliseconds as yyyy-MM-dd HH:mm:ss.
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}

/*
 * Formats and compares calendar days written as yyyy-MM-dd through one shared formatter; a parse
 * failure is printed and gives a default result (false or 0) rather than an exception.
 */
package com.galvalio.bp.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    public static String today() {
        Calendar t = Calendar.getInstance();
        return dateFormat.format(t.getTime());
    }

    public static String padTwoDigits(int i) {
        // Left-pads single digits: 7 gives "07", while 12 stays "12".
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    public static boolean isAfter(String source, String target) {
        boolean isAfter = false;
        try {
            Date sourceDate = dateFormat.parse(source);
            Date targetDate = dateFormat.parse(target);
            // Strictly later, so the same day gives false.
            isAfter = sourceDate.getTime() > targetDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isAfter;
    }

    public static int daysBetween(String source, String target) {
        int days = 0;
        try {
            Date sourceDate = dateFormat.parse(source);
            Date targetDate = dateFormat.parse(target);
            if (sourceDate.getTime() > targetDate.getTime()) {
                // Absolute difference in days, rounded so a 23- or 25-hour day across a
                // daylight-saving change still counts as 1 (23/24 is about 0.96, which rounds to
                // 1).
                days = (int) Math.round((sourceDate.getTime() - targetDate.getTime()) / (1000.0 * 60 * 60 * 24));
            } else {
                days = (int) Math.round((targetDate.getTime() - sourceDate.getTime()) / (1000.0 * 60 * 60 * 24));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String yesterday() {
        Calendar t = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed, so the first of a month yields the last
        // day of the month before.
        t.add(Calendar.DATE, -1);
        return dateFormat.format(t.getTime());
    }
}

package com.galvalio.bp.old.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The old screens' date helpers: common.utils.DateUtils ("yyyy-MM-dd" days) plus the month and
 * request-end forms they use.
 */
public class DateUtils extends com.galvalio.bp.common.utils.DateUtils {

    /** "yyyy-MM" of the previous month. */
    public static String getLastMonth() {
        return monthsAgo(1);
    }

    /** "yyyy-MM" of the month before the previous one. */
    public static String getMonthBeforeLast() {
        return monthsAgo(2);
    }

    /** "yyyy-MM-01" of the current month. */
    public static String startOfMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The day after the given "yyyy-MM-dd", as an exclusive end of a range. */
    public static String toRequestEndDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            c.add(Calendar.DATE, 1);
            return format.format(c.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /** The last second of the given "yyyy-MM-dd" day, as "yyyy-MM-ddT23:59:59" (no space: it goes in a URL). */
    public static String formatEndTime(String date) {
        return date + "T23:59:59";
    }

    private static String monthsAgo(int months) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -months);
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
    }
}

package com.galvalio.bp.old.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks on a query range of two yyyy-MM-dd dates.
 */
public class DateRangeUtils {

    /**
     * The longest range a query may span, in days, the start and end days included.
     */
    public static final int MAX_RANGE_DAYS = 31;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * True when the range cannot be queried: the end is before the start, or it covers more
     * than {@link #MAX_RANGE_DAYS} days (as date_error_3 says). Dates that do not parse count as
     * too long.
     */
    public static boolean isRangeTooLong(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);
            // rounded, so a daylight-saving hour does not change the count
            long days = Math.round((end.getTime() - start.getTime()) / (double) DAY_MILLIS);
            return days < 0 || days + 1 > MAX_RANGE_DAYS;
        } catch (ParseException e) {
            return true;
        }
    }
}

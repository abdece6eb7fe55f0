/*
 * Reduces a timestamp to whatever the shared format keeps by formatting it and parsing the text
 * back. It then tests whether that reduced value lies between two parsed bounds.
 */
package app.cache.day;

import app.strings.StringLookup;

import java.text.SimpleDateFormat;

import app.support.DateUtils;

public class DateRange {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringLookup.decode(""));

    public static long toDayNumber(long time) {
        return DateUtils.parseDate(DateUtils.formatDate(time, dateFormat), dateFormat);
    }

    public static boolean isInRange(String start, String end, long time) {
        long startDay = DateUtils.parseDate(start, dateFormat);
        long endDay = DateUtils.parseDate(end, dateFormat);
        long dayNumber = toDayNumber(time);
        // Both bounds are inclusive, so a time that reduces to exactly the end value still counts
        // as in range.
        return dayNumber >= startDay && dayNumber <= endDay;
    }
}

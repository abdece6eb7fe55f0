/*
 * Static date helpers: every format variant ends in DateFormat.format of a Date built from millis,
 * and every parse variant ends in parse, which maps a ParseException to -1.
 */
package app.support;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats millis / dates and parses date text to millis.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A DateFormat is not thread-safe, so a format passed in must not be shared by threads that
     * call at the same time.
     */
    public static String format(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String formatDate(long millis, DateFormat format) {
        return format(millis, format);
    }

    public static String formatDate(long millis) {
        // A new SimpleDateFormat on each call uses the default locale and time zone, so 0 gives
        // 1970-01-01 00:00:00 only when that zone is UTC.
        return format(millis, new SimpleDateFormat(DEFAULT_PATTERN));
    }

    public static String formatMillis(long millis, DateFormat format) {
        return format(millis, format);
    }

    public static String formatTime(long millis, DateFormat format) {
        return format(millis, format);
    }

    /** Millis of the date in text; an unreadable text gives -1. */
    public static long parse(String text, DateFormat format) {
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static long parseDate(String text, DateFormat format) {
        return parse(text, format);
    }

    public static long parseTime(String text, DateFormat format) {
        return parse(text, format);
    }

    /** Name of the day of the week of millis. */
    public static String getWeekday(long millis) {
        // EEEE gives the full day name in the default locale; for example, 0 millis in UTC reads
        // Thursday.
        return format(millis, new SimpleDateFormat("EEEE"));
    }
}

package app.cache.day;

import app.strings.StringLookup;

import java.text.SimpleDateFormat;

import app.support.DateUtils;

public class DateRange {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringLookup.decode(""));

    public static long toDayNumber(long j) {
        SimpleDateFormat simpleDateFormat = dateFormat;
        return DateUtils.parseDate(DateUtils.formatDate(j, simpleDateFormat), simpleDateFormat);
    }

    public static boolean isInRange(String str, String str2, long j) {
        SimpleDateFormat simpleDateFormat = dateFormat;
        long parseDate = DateUtils.parseDate(str, simpleDateFormat);
        long parseDate2 = DateUtils.parseDate(str2, simpleDateFormat);
        long dayNumber = toDayNumber(j);
        return dayNumber >= parseDate && dayNumber <= parseDate2;
    }
}

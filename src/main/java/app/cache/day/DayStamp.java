/*
 * Stores the current time under a key, and later checks whether that stored time and the present
 * format to identical text.
 */
package app.cache.day;

import app.strings.StringLookup;

import java.text.SimpleDateFormat;

import app.storage.KeyValueStore;
import app.support.DateUtils;

public class DayStamp {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringLookup.decode(""));
    private String key;

    public DayStamp(String key) {
        this.key = key;
    }

    public boolean isToday() {
        // A missing entry reads as 0, so before any recordToday call the check compares the epoch
        // with now.
        long recorded = KeyValueStore.getLongOrDefault(this.key, 0L);
        return DateUtils.formatDate(recorded, dateFormat).equals(DateUtils.formatDate(System.currentTimeMillis(), dateFormat));
    }

    public void recordToday() {
        KeyValueStore.putLong(this.key, System.currentTimeMillis());
    }
}

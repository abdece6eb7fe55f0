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
        long longOrDefault = KeyValueStore.getLongOrDefault(this.key, 0L);
        SimpleDateFormat simpleDateFormat = dateFormat;
        return DateUtils.formatDate(longOrDefault, simpleDateFormat).equals(DateUtils.formatDate(System.currentTimeMillis(), simpleDateFormat));
    }

    public void recordToday() {
        KeyValueStore.putLong(this.key, System.currentTimeMillis());
    }
}

package app.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.strings.StringLookup;

import app.storage.KeyValueStore;
import app.core.AppContext;

public class AppUtils {
    private static final String prefKey = StringLookup.decode("");

    public static final double randomDouble(double d, double d2) {
        return d + (Math.random() * (d2 - d));
    }

    public static final int randomInt(int i, int i2) {
        return (int) (i + (Math.random() * (i2 - i)));
    }

    public static final void colorSubstring(int i, SpannableString spannableString, String str) {
        spannableString.setSpan(new ForegroundColorSpan(i), spannableString.toString().indexOf(str), spannableString.toString().indexOf(str) + str.length(), 1);
    }

    public static final String encodeText(String str) {
        return AppContext.encode(str);
    }

    public static final void recordFirstLaunch() {
        String str = prefKey;
        if (KeyValueStore.getLongOrDefault(str, -1L) <= 0) {
            KeyValueStore.putLong(str, System.currentTimeMillis());
        }
    }

    public static final long getStoredTime() {
        return KeyValueStore.getLongOrDefault(prefKey, -1L);
    }
}

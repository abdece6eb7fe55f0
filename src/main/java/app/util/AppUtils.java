/*
 * Static helpers: random values in a range, coloring the first occurrence of a substring, text
 * encoding through AppContext, and a one-time stored launch timestamp.
 */
package app.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import app.strings.StringLookup;

import app.storage.KeyValueStore;
import app.core.AppContext;

public class AppUtils {
    private static final String prefKey = StringLookup.decode("");

    public static final double randomDouble(double min, double max) {
        // Math.random is below 1, so max is excluded; with min 2.0 and max 5.0, results fall in
        // [2.0, 5.0).
        return min + (Math.random() * (max - min));
    }

    public static final int randomInt(int min, int max) {
        // Truncation keeps max exclusive when min < max; randomInt(1, 4) yields 1, 2 or 3.
        return (int) (min + (Math.random() * (max - min)));
    }

    public static final void colorSubstring(int color, SpannableString text, String part) {
        // Only the first occurrence of part is colored, because indexOf finds the first match.
        text.setSpan(new ForegroundColorSpan(color), text.toString().indexOf(part), text.toString().indexOf(part) + part.length(), 1);
    }

    public static final String encodeText(String str) {
        return AppContext.encode(str);
    }

    public static final void recordFirstLaunch() {
        // A missing key reads as -1, so the first call writes the time and later calls keep it.
        if (KeyValueStore.getLongOrDefault(prefKey, -1L) <= 0) {
            KeyValueStore.putLong(prefKey, System.currentTimeMillis());
        }
    }

    public static final long getStoredTime() {
        return KeyValueStore.getLongOrDefault(prefKey, -1L);
    }
}

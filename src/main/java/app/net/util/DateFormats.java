/*
 * Formats dates with SimpleDateFormat instances cached per pattern. Access is guarded by a
 * class-level lock because neither SimpleDateFormat nor HashMap tolerates concurrent use. The
 * single instance also carries small flag checks and a string-joining helper.
 */
package app.net.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.ObjectsCompat;

import app.strings.StringLookup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DateFormats {

    /**
     * Entries are never removed, so each distinct pattern keeps one formatter for the life of the
     * process. That formatter uses the default locale current when the pattern was first seen.
     */
    private static Map<String, SimpleDateFormat> formatCache = new HashMap<>();

    private DateFormats() {

    }

    public final boolean isStateOne(int i) {
        return i == 1;
    }

    public final boolean isStateTwo(int i) {
        return i == 2;
    }

    public final boolean hasFlagOne(int i) {
        // Tests only the lowest bit: 3 and 1 give true, and 2 gives false.
        return (i & 1) == 1;
    }

    @NonNull
    public final String joinParts(@Nullable String str, @Nullable String str2) {
        // Any null or empty argument, or one equal to a looked-up marker string, yields a
        // looked-up fallback instead of joining.
        if (str == null || TextUtils.isEmpty(str) || str2 == null || TextUtils.isEmpty(str2) || TextUtils.equals(StringLookup.get(""), str) || TextUtils.equals(StringLookup.get(""), str2)) {
            return StringLookup.get("");
        }
        if (str.contains(StringLookup.get("")) || str2.contains(StringLookup.get(""))) {
            return str;
        }
        // Equal parts collapse to one, so ("a", "a") gives "a" as long as neither input was caught
        // by the checks above. Otherwise the two parts are joined around a looked-up separator.
        return ObjectsCompat.equals(str, str2) ? str :  str + StringLookup.get("") + str2;
    }

    public final static DateFormats instance = new DateFormats();

    public static String format(Date date, String str) {
        String format;
        // The lock also covers getFormatter, so the cache lookup, the insert and the format call
        // happen as one step.
        synchronized (DateFormats.class) {
            format = getFormatter(str).format(date);
        }
        return format;
    }

    private static SimpleDateFormat getFormatter(String str) {
        SimpleDateFormat sdf;
        try {
            // The try blocks only log and fall through. A failed lookup builds a new formatter,
            // and a failed insert still returns the formatter just built.
            if (formatCache.containsKey(str)) {
                return formatCache.get(str);
            }
        } catch (Exception e) {
            Log.e(StringLookup.get(""), e.getMessage());
        }
        sdf = new SimpleDateFormat(str, Locale.getDefault());
        try {
            formatCache.put(str, sdf);
        } catch (Exception e2) {
            Log.e(StringLookup.get(""), e2.getMessage());
        }
        return sdf;
    }

}

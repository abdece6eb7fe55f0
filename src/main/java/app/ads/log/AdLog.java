/*
 * Static logging helpers that format messages with java.text.MessageFormat and write them to the
 * Android log under one tag. Four helpers fill a looked-up pattern with app id, zone and action,
 * and two of them also add the object's identity hex; the Format methods take the caller's own
 * pattern.
 */
package app.ads.log;

import android.util.Log;

import app.strings.StringLookup;
import app.util2.ObjectIds;

import java.text.MessageFormat;

public class AdLog {

    /**
     * Resolved once when the class loads, so every log line shares the same tag.
     */
    public static final String TAG = StringLookup.get("");

    public static  void logWithObject(Object object, String appId, String zone, String action) {
        String message = MessageFormat.format(StringLookup.get(""), appId, zone, action, ObjectIds.identityHex(object));
        Log.i(TAG, message);
    }

    public static void logFormatted(String appId, String zone, String action) {
        String message = MessageFormat.format(StringLookup.get(""), appId, zone, action);
        Log.i(TAG, message);
    }

    public static void logObjectFormat(Object object, String appId, String zone, String action) {
        String message = MessageFormat.format(StringLookup.get(""), appId, zone, action, ObjectIds.identityHex(object));
        Log.i(TAG, message);
    }

    public  static void logStringFormat(String appId, String zone, String action) {
        String message = MessageFormat.format(StringLookup.get(""), appId, zone, action);
        Log.i(TAG, message);
    }

    public static final void logError(String message) {
        Log.e(TAG, message);
    }

    public static final void logErrorFormat(String format, Object... args) {
        // A malformed pattern, such as an unmatched brace, makes MessageFormat throw
        // IllegalArgumentException here before anything is logged.
        String message = MessageFormat.format(format, args);
        logError(message);
    }

    public static final void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static final void logInfoFormat(String format, Object... args) {
        String message = MessageFormat.format(format, args);
        logInfo(message);
    }

}

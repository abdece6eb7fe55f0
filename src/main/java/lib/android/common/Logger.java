/*
 * Thin static wrappers around Log. Methods without a tag use the fixed tag, and several names
 * (log, print, d, debug) make the same debug-level call. The Throwable variants log the
 * exception's toString() as the message, with its stack trace attached.
 */
package lib.android.common;

import android.util.Log;

import java.text.MessageFormat;

/**
 * Static logger: every call goes to {@link android.util.Log}.
 */
public class Logger {

    private static final String TAG = "Logger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void print(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * MessageFormat fills {0}, {1} and so on from the arguments and groups numbers by locale, so
     * debugFormat("n={0}", 1234) logs "n=1,234" in an English locale; a single quote starts a
     * quoted section.
     */
    public static void debugFormat(String pattern, Object... args) {
        debug(MessageFormat.format(pattern, args));
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void infoFormat(String pattern, Object... args) {
        info(MessageFormat.format(pattern, args));
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    /**
     * String.valueOf gives the text "null" for a null throwable instead of failing.
     */
    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    /**
     * Same call as error(Throwable), as are logException and logError.
     */
    public static void exception(Throwable throwable) {
        error(throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }

    public static void logError(Throwable throwable) {
        error(throwable);
    }
}

/*
 * Static helpers: a main-thread test that compares loopers, a null check that throws
 * NullPointerException with no message, and a null-to-empty text mapping that safeText repeats.
 */
package lib.core.util;

import android.os.Looper;

/**
 * Small checks: main thread, null arguments, null text.
 */
public class Checks {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /** The text, or "" for null. */
    public static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeText(String text) {
        return orEmpty(text);
    }
}

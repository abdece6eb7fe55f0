/*
 * Wraps System.currentTimeMillis in a shared instance, so day views read the time through one
 * object.
 */
package core.ui.tools;

/**
 * The time the day views compare their days with.
 */
public class Clock {
    public static final Clock INSTANCE = new Clock();

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

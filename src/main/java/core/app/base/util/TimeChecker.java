/*
 * Compares whole hours since the epoch. For example, 3,600,000 and 7,199,999 ms fall in the same
 * hour, but 7,200,000 does not.
 */
package core.app.base.util;

import app.util2.ServerClock;

/** Whether a time falls in the current hour of the server clock. */
public class TimeChecker {
    private static final long HOUR = 60 * 60 * 1000L;

    public static boolean isCurrentHour(long time) {
        return time / HOUR == ServerClock.INSTANCE.getServerTime() / HOUR;
    }
}

/*
 * A constant-false switch: code that tests isAuditMode always sees it off.
 */
package platform.shared.core;

/**
 * App-wide switches of the feature pages.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** Store-review builds hide the ad hints; this app has no such build. */
    public static boolean isAuditMode() {
        return false;
    }
}

/*
 * Static access to the Application, found once by the static initializer: two reflective lookups,
 * then WeatherApp.get() as the last source. The getters that reach the Application go through
 * checkInitialized(), which throws if all three gave null. The same initializer registers an
 * ActivityCounter whose lifecycle counts drive isInForeground() and isInBackground(). Version
 * details are read from the PackageManager on every call.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import app.strings.StringLookup;
import app.ui.WeatherApp;

public class AppContext {

    private static final String TAG = StringLookup.lookup("");

    /**
     * Assigned by the static initializer; checkInitialized() only tests it for null.
     */
    public static Application application;

    /**
     * Set only when an Application was found; otherwise it stays null.
     */
    public static String packageName;

    private static final ActivityCounter activityCounter;

    private static void checkInitialized() {
        // Makes a missing Application fail with IllegalStateException at the first getter rather
        // than as a NullPointerException deeper in.
        if (application == null)
            throw new IllegalStateException(StringLookup.lookup(""));
    }

    public static Context getContext() {
        checkInitialized();
        return application.getApplicationContext();
    }

    public static Application getApplication() {
        checkInitialized();
        return application;
    }

    public static Context get() {
        return getContext();
    }

    public static String getAppName() {
        return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()).toString();
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // When the package lookup fails, the version name reads as empty and the version code as
        // 0.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            // Asks for this app's own package with no flags; NameNotFoundException becomes null,
            // which both callers turn into defaults.
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The package name, the host part of this app's resource URIs. */
    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /** The text as shown to the user (null reads as empty). */
    public static String encode(String text) {
        return text == null ? "" : text;
    }

    public static boolean isInBackground() {
        // The counts only grow: after one activity starts and resumes, resumed 1 > stopped 0 means
        // not background; after it stops, 1 <= 1 means background; after it resumes again, 2 > 1
        // means not background.
        return activityCounter != null
                && activityCounter.getResumedCount()
                <= activityCounter.getStoppedCount();
    }

    public static boolean isInForeground() {
        // With two activities started and one stopped, 2 > 1 means foreground; once both have
        // stopped, 2 > 2 is false.
        return activityCounter != null
                && activityCounter.getStartedCount()
                > activityCounter.getStoppedCount();
    }

    public static boolean isMainThread() {
        // Compares the current thread with the main looper's thread, so it can be asked from any
        // thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Resources getResources() {
        checkInitialized();
        return application.getResources();
    }

    // Resolve the Application via reflection, falling back to a second lookup on failure.
    static {
        try {
            application = (Application)
                    Class.forName(StringLookup.lookup(""))
                    .getMethod(StringLookup.lookup("")).invoke(null);
            if (application == null)
                throw new IllegalStateException(StringLookup.lookup(""));
        } catch (Exception e) {
            Log.e(StringLookup.lookup(""),
                    StringLookup.lookup("")
                            + e.getMessage());

            try {
                application = (Application) Class.forName(
                                StringLookup.lookup(""))
                        .getMethod(StringLookup.lookup("")).invoke(null);
            } catch (Exception _e) {
                Log.e(StringLookup.lookup(""),
                        StringLookup.lookup("")
                                + _e.getMessage());
            }
        }
        // Last source, used when both reflective lookups failed or returned null.
        if (application == null)
            application = WeatherApp.get();
        // Created even when no Application was found, but then never registered, so its counts
        // stay zero: isInBackground() reads true and isInForeground() reads false.
        activityCounter = new ActivityCounter();
        if (application != null) {
            packageName = application.getPackageName();
            application.registerActivityLifecycleCallbacks(activityCounter);
        }
    }

    public static class ActivityCounter
            implements Application.ActivityLifecycleCallbacks {

        /**
         * Every counter only grows, by one per matching lifecycle event; destroy and save-state
         * events are not counted.
         */
        private int createdCount;
        private int resumedCount;
        private int pausedCount;
        private int startedCount;
        private int stoppedCount;

        private ActivityCounter() {}

        public int getStartedCount() {
            return startedCount;
        }

        public int getStoppedCount() {
            return stoppedCount;
        }

        public int getResumedCount() {
            return resumedCount;
        }

        @Override
        public void onActivityCreated(Activity activity,
                                      Bundle savedInstanceState) {
            ++createdCount;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ++pausedCount;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ++resumedCount;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ++startedCount;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ++stoppedCount;
        }

        @Override
        public void onActivityDestroyed(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    }
}

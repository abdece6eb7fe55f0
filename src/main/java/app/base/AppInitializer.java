package app.base;

import android.app.Application;

import app.ui.WeatherApp;

/**
 * What waits for the privacy consent: PrivacyDialogFlow calls init() once it is given (and on each
 * later start, as the consent is stored). Runs once per process.
 */
public final class AppInitializer {
    static boolean started;

    private AppInitializer() {
    }

    public static void init() {
        if (started) return;
        started = true;
        startAnalyticsAndAds(WeatherApp.get());
    }

    // EventReporter.initialize(app) and AdTracker.init(app, key) (app.ads) are called here once they are in the build.
    private static void startAnalyticsAndAds(Application app) {
    }
}

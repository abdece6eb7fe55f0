/*
 * A one-shot static gate: init() sets the flag, then starts the analytics SDK and the ad tracking
 * with the Application from WeatherApp.get(). Every later call returns at once.
 */
package app.base;

import android.app.Application;

import app.ads.AdTracker;
import app.ads.EventReporter;
import app.lib.util.ChannelUtil;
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
        // The flag is set before the starts below, so a call made after one of them throws still
        // returns without starting them again.
        started = true;
        startAnalyticsAndAds(WeatherApp.get());
    }

    // The analytics SDK, then the conversion tracking (AdTracker's key is the channel it reports under).
    private static void startAnalyticsAndAds(Application app) {
        EventReporter.initialize(app);
        AdTracker.init(app, ChannelUtil.getChannel(app));
    }
}

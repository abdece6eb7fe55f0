/*
 * Sends an event id to the analytics logger, stamped with the current wall-clock time in
 * milliseconds and a fresh, empty parameter map.
 */
package platform.shared.core.util.stats;

import android.content.Context;

import java.util.HashMap;

import vendor.analytics.core.api.EventLogger;

/**
 * Page and click events of the feature pages, given to the analytics SDK by id.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(Context context, int eventId) {
        EventLogger.logEvent(context, eventId, System.currentTimeMillis(), new HashMap<>());
    }
}

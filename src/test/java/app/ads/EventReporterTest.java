/*
 * Checks that EventReporter.trackWithParam reaches the analytics EventLogger with the given id and
 * its one key-value pair once main-looper work has run.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vendor.analytics.core.api.EventLogger;

@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {

    @Test
    public void trackedEventReachesTheAnalyticsSdkWithItsParams() {
        // EVENTS is a static list shared by every test; clearing it first makes the size check
        // count only this event.
        EventLogger.EVENTS.clear();
        EventReporter.trackWithParam(610229, "k", "v");
        // The event is only recorded after queued main-looper tasks run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, EventLogger.EVENTS.size());
        EventLogger.Event event = EventLogger.EVENTS.get(0);
        assertEquals(610229, event.id);
        assertEquals("v", event.params.get("k"));
    }
}

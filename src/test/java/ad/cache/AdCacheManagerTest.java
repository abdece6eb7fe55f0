/*
 * Checks how AdCacheManager.AdSlot orders its shows, using stub ads that append their name to
 * shown when shown. With lastShownAt at 0, a new request is expected to drain the ads already
 * queued, in order, and not show itself.
 */
package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    private final List<String> shown = new ArrayList<>();

    /**
     * Builds an ad that is always ready for unit "unit" and whose show records its name, so the
     * order of shows can be asserted; visibility calls are ignored.
     */
    private AdCacheManager.CacheableAd ad(String name) {
        return new AdCacheManager.CacheableAd() {
            public String getLogTag() { return name; }
            public String getUnitId() { return "unit"; }
            public boolean isReady() { return true; }
            public void show() { shown.add(name); }
            public void setVisibility(int visibility) { }
        };
    }

    @Test
    public void aTimedOutSlotServesItsQueueBeforeANewRequest() {
        AdCacheManager.AdSlot slot = new AdCacheManager.AdSlot("unit");
        slot.enqueue(ad("first"));
        AdCacheManager.CacheableAd waiting = ad("waiting");
        slot.enqueue(waiting);
        // Setting lastShownAt to 0 makes the slot's last show look long past, which is the
        // timed-out case under test.
        slot.lastShownAt = 0;
        slot.request(ad("late"));
        // "late" is absent: the queue is served first and the new request does not show.
        assertEquals(Arrays.asList("first", "waiting"), shown);
        assertSame(waiting, slot.current);
    }
}

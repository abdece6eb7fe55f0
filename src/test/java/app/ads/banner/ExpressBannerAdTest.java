/*
 * Shows an ExpressBannerAd into a container attached to a live activity and checks that the loaded
 * view is added, is the one reported to the attach listener, reads "Ad", and that the container
 * ends visible.
 */
package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExpressBannerAdTest {

    @Test
    public void showPutsTheLoadedViewIntoTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Making the container the content view attaches it to a window, as a banner slot in a
        // real screen would be.
        activity.setContentView(container);
        View[] attached = new View[1];
        ExpressBannerAd ad = new ExpressBannerAd("express", 320f, 0f);
        // The listener receives parent and child; the one-element array keeps the child for the
        // identity check below.
        ad.setAttachListener((parent, child) -> attached[0] = child);
        ad.show(container);
        // Advances the main looper by one second of virtual time, so tasks posted with a delay of
        // up to a second also run, which a plain idle would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, container.getChildCount());
        // The view handed to the listener is the very one now in the container, not a copy.
        assertTrue(attached[0] == container.getChildAt(0));
        assertEquals("Ad", ((TextView) attached[0]).getText().toString());
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}

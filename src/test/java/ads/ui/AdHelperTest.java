/*
 * Exercises AdHelper's entry points: a draw ad lands in a container through a view listener, a
 * splash is refused once its activity finishes, ad fragments depend on the consent master switch,
 * and DelegatingListListener forwards onFinish to its delegate.
 */
package ads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.adsdk.api.ad.callback.core.AdCallbacks;
import app.adsdk.api.ad.model.bean.AdItem;
import app.prefs2.SettingsKeys;
import h.j0.b.j.listener.DelegatingListListener;
import h.j0.b.j.listener.EmptyRewardListener;
import h.j0.b.j.listener.ViewGroupViewListener;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    @Test
    public void bannerPlaceholderArrivesInTheContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // ViewGroupViewListener is expected to add whatever view is delivered to container, which
        // the assertions then inspect.
        AdHelper.loadDrawAd(activity, "slot", 320f, 0f, new ViewGroupViewListener(container));
        // The view only arrives after queued main-looper work runs; without this idle the
        // container would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void splashIsNotShownOnAFinishedActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdHelper.loadSplash(activity, "splash", new EmptyRewardListener());
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing after the load has completed checks that canShowSplash looks at the activity's
        // state when asked, not when loaded.
        activity.finish();
        assertFalse(AdHelper.canShowSplash(activity, "splash"));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void noAdFragmentWithoutConsent() {
        // The switch is process-wide, so the finally restores it even if the assertion fails,
        // keeping later tests from running without consent.
        SettingsKeys.ConsentSetting.setMasterEnabled(false);
        try {
            assertNull(AdHelper.newAdFragment("slot", "pos"));
        } finally {
            SettingsKeys.ConsentSetting.setMasterEnabled(true);
        }
        // With consent back on the same call yields a fragment, so the earlier null came from the
        // switch alone.
        assertTrue(AdHelper.newAdFragment("slot", "pos") != null);
    }

    @Test
    public void listListenerPassesTheFinishOn() {
        // A one-element array lets the anonymous callback record the call, since captured locals
        // must be effectively final.
        boolean[] finished = new boolean[1];
        // setDelegate's result is chained straight into onFinish, and the callback's flag shows
        // the call was forwarded.
        new DelegatingListListener().setDelegate(new AdCallbacks.ListCallback() {
            public void onResult(List<AdItem> adItemList) { }
            public void onFinish() { finished[0] = true; }
            public void onError(int code, String msg) { }
        }).onFinish();
        assertTrue(finished[0]);
    }
}

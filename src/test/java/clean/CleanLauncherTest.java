/*
 * Follows the clean entry from MainActivity into CleanActivity and checks its screen over time.
 * The animation and status come first, then the done icon, the garbage-size text and a full-screen
 * ad. setUp swaps Lottie's static executor and pauses the choreographer, so the test alone moves
 * time by stepping the main looper. tearDown restores the executor, a static that later tests
 * would otherwise inherit.
 */
package clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;
import com.voiceweather.fzcx.R;

import java.time.Duration;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.lib.base.adapter.CleanLauncher;
import app.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanLauncherTest {

    /**
     * Captured when the test object is built, before setUp replaces it, so tearDown can put the
     * original back.
     */
    private final Executor lottieExecutor = LottieTask.EXECUTOR;

    @Before
    public void setUp() {
        // The animation loads at once, and its frames come only as the test moves the clock.
        LottieTask.EXECUTOR = Runnable::run;
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    @Test
    public void cleanEntryPlaysTheAnimationThenShowsTheFullScreenAd() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // open only records a start of CleanActivity, so the test builds that activity itself from
        // the recorded intent.
        CleanLauncher.open(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CleanActivity.class.getName(), intent.getComponent().getClassName());

        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, intent).setup().get();
        LottieAnimationView animation = clean.findViewById(R.id.view_CleanAnimation);
        TextView status = clean.findViewById(R.id.tv_CleanStatus);
        // One second in, the animation runs and the status shows, but no ad yet.
        advance(1000);
        assertTrue(animation.isAnimating());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertFalse(adShown(clean));

        // The counter runs 4 s and the result stays 1 s; then the ad loads and shows.
        advance(5500);
        assertEquals(View.VISIBLE, clean.findViewById(R.id.iv_CleanDone).getVisibility());
        assertTrue(status.getText().toString().endsWith("GB垃圾文件"));
        assertTrue(adShown(clean));
    }

    private static void advance(long millis) {
        // Steps in 100 ms slices, rounding up: 5500 ms takes 55 idleFor calls, and 50 ms would
        // still take one.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The ad counts as shown only when a direct child of the content root is a TextView whose text
     * is exactly "Ad".
     */
    private static boolean adShown(CleanActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof TextView && "Ad".contentEquals(((TextView) child).getText())) {
                return true;
            }
        }
        return false;
    }
}

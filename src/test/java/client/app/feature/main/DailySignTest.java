/*
 * Robolectric tests of the daily-sign screens. The first follows a draw from the sign button
 * through SignDialog to the result page, and rebuilds that page from the very intent the draw
 * recorded. The second starts the result page from a hand-made SignResult and checks that saving
 * shows an ad first, and the reminder dialog only after the ad is clicked.
 */
package client.app.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DailySignTest {

    /**
     * The result page is built from the recorded intent, so its texts are compared with exactly
     * the SignResult that was drawn.
     */
    @Test
    public void signButtonDrawsAStickThatTheResultPageShows() {
        DailySignActivity activity = Robolectric.buildActivity(DailySignActivity.class).setup().get();
        activity.findViewById(R.id.sign_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignDialog && dialog.isShowing());

        dialog.findViewById(R.id.sign_draw_button).performClick();
        // Robolectric records the start instead of launching it, so the page has to be built from
        // this intent by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignResultActivity.class.getName(), next.getComponent().getClassName());
        SignResult result = (SignResult) next.getSerializableExtra("unsigned");
        assertNotNull(result);

        SignResultActivity page = Robolectric.buildActivity(SignResultActivity.class, next).setup().get();
        // The split is on the full-width comma and full stop, and trailing empty pieces are
        // dropped. So "a，b。c，d。" gives a, b, c, d, expected on screen as "a,b" and "c,d". A verse
        // with fewer than four pieces makes the indexing below throw.
        String[] verse = result.getQianwen().split("[，。]");
        assertEquals(result.getSign(), text(page.findViewById(R.id.sign_text)));
        assertEquals(result.getSignTitle(), text(page.findViewById(R.id.sign_title_text)));
        assertEquals(verse[0] + "," + verse[1], text(page.findViewById(R.id.sign_qianwen_first_text)));
        assertEquals(verse[2] + "," + verse[3], text(page.findViewById(R.id.sign_qianwen_second_text)));
        assertEquals(result.getDiangu(), text(page.findViewById(R.id.sign_diangu_text)));
    }

    @Test
    public void savingRunsTheAdBeforeTheReminder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignResultActivity.class)
                .putExtra("unsigned", new SignResult("上签", "第九签", "题", "甲乙丙，丁戊己。", "诗", "解", "仙机", "典故"));
        SignResultActivity page = Robolectric.buildActivity(SignResultActivity.class, intent).setup().get();
        // Runs the work the page posted during setup before any text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("甲乙丙", text(page.findViewById(R.id.sign_qianwen_first_text)));

        page.findViewById(R.id.sign_save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = page.findViewById(android.R.id.content);
        // Takes the last child of the content view, which is where a view added on top of the page
        // ends up.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Ad", text(ad));
        assertNull(ShadowDialog.getLatestDialog());

        ad.performClick();
        // idleFor also advances the looper clock, so posts delayed up to 300 ms after the click
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, page.findViewById(R.id.sign_save_button).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sign_close_button).getVisibility());
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(reminder instanceof ReminderDialog && reminder.isShowing());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

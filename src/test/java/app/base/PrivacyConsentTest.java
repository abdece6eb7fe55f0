/*
 * Walks the first-run consent flow on MainActivity: a PrivacyDialog shows and AppInitializer stays
 * unstarted until the agree button is clicked, then a second launch shows no dialog and starts
 * straight away because the acceptance was kept.
 */
package app.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.voiceweather.fzcx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {

    @Test
    public void firstStartAsksAndAcceptingInitialisesAndIsRemembered() {
        // started is a static flag; resetting it makes the checks below reflect only this launch.
        AppInitializer.started = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        // Initialisation must wait for the user's answer.
        assertFalse(AppInitializer.started);

        dialog.findViewById(R.id.privacy_agree).performClick();
        // Lets the work queued by the click run before the dialog and flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(AppInitializer.started);

        // Clearing recorded dialogs and the flag lets the second launch be judged alone: a null
        // latest dialog then means none was shown.
        ShadowDialog.reset();
        AppInitializer.started = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppInitializer.started);
    }
}

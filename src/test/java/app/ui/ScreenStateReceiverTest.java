/*
 * Checks how the screen-state receiver reacts to the trigger action. With no main screen open it
 * must start MainActivity, and with one already set up it must start nothing. setUp turns on the
 * toggle and optional-feature consent settings before each test. trigger calls the singleton
 * receiver's onReceive directly rather than sending a broadcast, and the assertions read the
 * shadow application's record of started activities.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import app.prefs2.SettingsKeys;
import lib.remote.base.common.event.ActionConstants;

@RunWith(RobolectricTestRunner.class)
public class ScreenStateReceiverTest {

    private ShadowApplication app;

    @Before
    public void setUp() {
        // Android starts the manifest's providers before the Application; Robolectric does not
        // (robolectric#8461). utilcode's provider does this, which tracks the activity stack.
        Utils.init(WeatherApp.get());
        // The shadow application records each startActivity made through the application context,
        // and getNextStartedActivity pops those records in order.
        app = shadowOf(WeatherApp.get());
        SettingsKeys.ToggleSetting.setEnabled(true);
        SettingsKeys.ConsentSetting.setOptionalFeatureEnabled(true);
    }

    private void trigger() {
        ScreenStateReceiver.get().onReceive(WeatherApp.get(), new Intent(ActionConstants.Receiver.ACTION_TRIGGER));
    }

    @Test
    public void triggerLaunchesTheMainScreen() {
        trigger();

        Intent started = app.getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void triggerLeavesAShownMainScreenAlone() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing after setup leaves only launches made by the trigger, so anything MainActivity
        // started while coming up cannot break the null check.
        app.clearNextStartedActivities();

        trigger();

        assertNull(app.getNextStartedActivity());
    }
}

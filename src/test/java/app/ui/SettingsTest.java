/*
 * Exercises the settings, about and web-view screens through their views. It covers a switch whose
 * state must survive an activity restart, interval and timeout settings that read back what was
 * written, and a tap counter on the about page's version label. It also covers the settings list
 * rows that start other pages and a long press on a web image that must ask before saving. Every
 * check runs on a freshly opened key-value store. The list and dialog checks idle the main looper
 * so that posted layout, show and dismiss work has run before asserting.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.voiceweather.fzcx.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.prefs2.SettingsKeys;
import app.storage.KeyValueStore;
import app.strings.StringLookup;
import app.ui.click.PopupDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    // The key-value store outlives a test's Application: start each test on this one's, and leave none behind.
    @Before
    public void freshStore() {
        KeyValueStore.shutdown();
        KeyValueStore.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropStore() {
        KeyValueStore.shutdown();
    }

    @Test
    public void switchSurvivesRestart() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        // On a fresh store the switch starts checked, so one click turns the stored flag off.
        assertTrue(first.get().getBinding().switchView.isChecked());
        first.get().getBinding().switchView.performClick();
        assertFalse(SettingsKeys.FlagSetting.isEnabled());
        // Taking the first activity through pause, stop and destroy means the second instance can
        // learn the state only from the store, not from the first one's views.
        first.pause().stop().destroy();

        SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(second.getBinding().switchView.isChecked());
    }

    @Test
    public void intervalsAndTimeoutReadBackTheMillisecondsSet() {
        // Each setting gets its own value (1500, 2500, 3500), so a getter reading another
        // setting's key would fail its assertion.
        SettingsKeys.IntervalSettings.setFirstIntervalMillis(1500L);
        assertEquals(1500L, SettingsKeys.IntervalSettings.getFirstIntervalMillis());
        SettingsKeys.IntervalSettings.setSecondIntervalMillis(2500L);
        assertEquals(2500L, SettingsKeys.IntervalSettings.getSecondIntervalMillis());
        SettingsKeys.TimeoutSetting.setTimeoutMillis(3500L);
        assertEquals(3500L, SettingsKeys.TimeoutSetting.getTimeoutMillis());
    }

    @Test
    public void theAboutPagesRefreshesReturn() {
        // There is no assertion: the test passes as long as both refreshes return without throwing
        // on a set-up activity.
        AboutActivity2 activity = Robolectric.buildActivity(AboutActivity2.class).setup().get();
        activity.refreshInfo();
        activity.refreshHeader();
    }

    @Test
    public void moreThanTenTapsOnTheVersionUnlock() {
        AboutActivity2 activity = Robolectric.buildActivity(AboutActivity2.class).setup().get();
        TextView version = activity.findViewById(R.id.view_Version);
        // Ten clicks must not be enough, so after ten the setting is still off and no toast has
        // appeared; only the eleventh unlocks.
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        assertFalse(SettingsKeys.EnabledSetting.isEnabled());
        assertNull(ShadowToast.getLatestToast());

        version.performClick();
        // Idling runs work the click posted to the main looper, so the toast check sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsKeys.EnabledSetting.isEnabled());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void rowsOpenTheirPages() {
        SettingsActivity2 activity = Robolectric.buildActivity(SettingsActivity2.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.view_RecyclerView);
        // Idling lets the list lay out its rows, so the holder lookup in clickRow finds them.
        shadowOf(Looper.getMainLooper()).idle();

        clickRow(list, 1);
        // Each started intent is popped as soon as its row is clicked, so the next
        // getNextStartedActivity sees only the following row's launch.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(StringLookup.decode(""), agreement.getStringExtra(StringLookup.get("")));

        // The captured intent is fed into a real WebViewActivity, so the page must load the URL
        // from the extra it was given.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        assertEquals(StringLookup.decode(""), web.getUrl());

        clickRow(list, 0);
        assertEquals(NoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 3);
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickRow(list, 5);
        assertEquals(AboutActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longPressOnAnImageAsksBeforeSaving() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permission the saver checks, declared and granted (its name is a hidden string).
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.requestedPermissions = new String[]{StringLookup.get("")};
        shadowOf(app).grantPermissions(StringLookup.get(""));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ObservableWebView webView = activity.findViewById(R.id.view_XWebView);

        // The listener is taken from the shadow and called directly so that its return value is
        // visible. True means the long press was consumed, false leaves it to the system.
        View.OnLongClickListener longPress = shadowOf((View) webView).getOnLongClickListener();
        ShadowWebView shadow = shadowOf((WebView) webView);
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/"));
        // A link hit must not be handled.
        assertFalse(longPress.onLongClick(webView));

        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // An image hit carrying an inline data URL is consumed and leads to the confirmation
        // dialog.
        assertTrue(longPress.onLongClick(webView));
        // The dialog appears only after the looper runs, so idling comes before ShadowDialog is
        // asked for the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PopupDialog && dialog.isShowing());
        // Cancel must close the dialog without saving, and the absence of any toast confirms that
        // nothing was saved.
        dialog.findViewById(R.id.view_Cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getLatestToast());

        // Confirming runs the save, which reports its outcome in a toast. The data URL is split on a hidden
        // string (handed back as ""), so here the outcome is the saver's failure message, not a file.
        assertTrue(longPress.onLongClick(webView));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is fetched again, because the one just cancelled may not be the one
        // now shown.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.view_Ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    /**
     * Fails the test rather than throwing when the position has no view holder.
     * findViewHolderForAdapterPosition returns null when that row is off screen or not laid out
     * yet.
     */
    private static void clickRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        View row = holder.itemView;
        row.performClick();
    }
}

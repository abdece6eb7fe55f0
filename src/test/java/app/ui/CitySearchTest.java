/*
 * Tests the city search screens: typing a name and picking the first result, locating the device
 * by GPS and turning the fix into a city, opening the app's settings page when location permission
 * is denied, and CitySearchActivity2, which both stores the picked city and passes it back to the
 * activity that started it. searchAndPick and returnedCity are shared with other tests that need a
 * picked city.
 */
package app.ui;

import static app.ui.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.core.AppContext;
import app.storage.KeyValueStore;
import app.strings.StringLookup;
import com.voiceweather.fzcx.R;

@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Requires the activity to be finishing with RESULT_OK and reads the picked CityInfo from the
     * parcelable extra named by StringLookup.decode, failing if it is missing.
     */
    private static CityInfo returnedCity(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        CityInfo city = shadow.getResultIntent().getParcelableExtra(StringLookup.decode(""));
        assertNotNull(city);
        return city;
    }

    /** Types part of a city's name into the search and picks the first result; the picked city comes back. */
    static CityInfo searchAndPick(CitySearchActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.view_EditText)).setText(text);
        RecyclerView results = activity.findViewById(R.id.view_SearchRecyclerView);
        // Results arrive later than the typing, so await holds until the adapter has at least one
        // row.
        await(() -> results.getAdapter().getItemCount() > 0);
        // A layout at 1080 by 1920 is needed before any view holder exists to click.
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a row is expected to finish the search with the picked city as its result.
        return returnedCity(activity);
    }

    @Test
    public void typingPartOfACityNameListsItAndPickingItReturnsIt() throws Exception {
        CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        CityInfo city = searchAndPick(activity, "浦东");
        assertEquals("310115", city.getAdcode());
        // For the typed 浦东 the list title is the full district name 浦东新区.
        assertEquals("浦东新区", city.getListTitle());
    }

    @Test
    public void theGpsEntryFindsTheCityOfTheDevicesLocation() throws Exception {
        // The location permission as the code asks it, and a fix near Hangzhou's West Lake
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringLookup.decode(""), Manifest.permission.ACCESS_FINE_LOCATION);
        // A GPS fix at latitude 30.25, longitude 120.14 becomes the provider's last known
        // location, which the code is expected to read as the device's position.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.14);
        // The location service of the context the app locates with
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        // The provider switch and the last fix are set on the same LocationManager the app's
        // context returns, so the app sees both.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        activity.findViewById(R.id.view_GpsCitySearch).performClick();
        // The lookup completes later, so the test waits for the activity to finish before reading
        // its result.
        await(activity::isFinishing);
        CityInfo city = returnedCity(activity);
        assertEquals("330106", city.getAdcode());
        assertEquals("杭州市", city.getCity());
        // isGpsLocal marks the city as found from the device's position rather than by typing.
        assertTrue(city.isGpsLocal());
    }

    @Test
    public void theLocatedAddressesBusyLoopsReturn() {
        LocationAddress address = new LocationAddress(30.25, 120.14, "", "", "", "", "", "", "", "", "", "", "");
        // Passes as long as both calls return; there is nothing to assert.
        address.recurseForward();
        address.recurseBack();
    }

    @Test
    public void withThePermissionDeniedTheSettingsPageOpens() {
        // No location permission is granted here, so the GPS entry has to ask for it.
        CitySearchActivity activity = Robolectric.buildActivity(CitySearchActivity.class).setup().get();
        activity.findViewById(R.id.view_GpsCitySearch).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 2731 is the request code the activity uses; the denial below must be replayed with it.
        assertEquals(2731, request.requestCode);
        // Replays a denial for that request; the activity is expected to open its own
        // application-details settings page and stay open.
        activity.onRequestPermissionsResult(2731, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theSecondSearchStoresAndReturnsThePickedCity() throws Exception {
        // The host is a CityManagerActivity built without an intent; start needs an activity that
        // can receive the result.
        CityManagerActivity host = Robolectric.buildActivity(CityManagerActivity.class).setup().get();
        AtomicReference<CityInfo> picked = new AtomicReference<>();
        // start launches the second search for a result with request code 3235 and keeps
        // picked::set to call once the result comes back.
        CitySearchActivity2.Companion.start(host, "南山", picked::set);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(3235, started.requestCode);

        CitySearchActivity2 search = Robolectric.buildActivity(CitySearchActivity2.class, started.intent).setup().get();
        // This screen's results live in view_RecyclerView, not the first search's list.
        RecyclerView results = search.findViewById(R.id.view_RecyclerView);
        await(() -> results.getAdapter().getItemCount() > 0);
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        // Tapping the first result both stores the city under StringLookup.get's key and sets the
        // activity result.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        CityInfo stored = KeyValueStore.getObject(StringLookup.get(""));
        assertEquals("440305", stored.getAdcode());

        // Forwarding the result to the host is what calls the callback given to start.
        shadowOf(host).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("440305", picked.get().getAdcode());
        // The hidden key is also the saved cities' key: give it back to them
        KeyValueStore.putObject(StringLookup.get(""), WeatherApp.get().cityManager().getCities());
    }
}

/*
 * Drives IntentRouter's alert and air-quality routes end to end: each route is called from a bare
 * host activity, the started intent is captured and checked for its target class, and that same
 * intent then launches the page so the test reads what actually arrived. The ServerStandIn rule
 * supplies the weather data the pages and the expectations use.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.ui.IntentRouter;

@RunWith(RobolectricTestRunner.class)
public class AlertAndAqiPagesTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Builds a CityInfo carrying only an adcode and a district, the fields these pages are checked
     * against.
     */
    private static CityInfo city(String adcode, String district) {
        CityInfo city = new CityInfo();
        city.setAdcode(adcode);
        city.setDistrict(district);
        return city;
    }

    /**
     * Takes the next intent the host started, failing if there is none or it targets another
     * class; the page is then built from it, so it sees exactly the extras the route put.
     */
    private static Intent routed(Activity host, Class<?> page) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theAlertRouteOpensTheDetailWithTheCityItPassedAndABannerAd() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherResponse.BeanAlert.BeanItem alert = new WeatherResponse.BeanAlert.BeanItem();
        alert.setCode("1302");
        alert.setTitle("haze");
        IntentRouter.openDetailPage(host, alert, city("110101", "Dongcheng"));

        AlertDetailActivity page = Robolectric.buildActivity(AlertDetailActivity.class, routed(host, AlertDetailActivity.class)).setup().get();
        // Lets queued main-looper work, such as delivery of the banner, finish before the page is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        // The city passed to the route reaches the page intact.
        assertEquals("110101", page.getLocationData().getAdcode());
        assertEquals(View.VISIBLE, page.findViewById(R.id.action_bar_left).getVisibility());
        FrameLayout ad = page.findViewById(R.id.layout_AD);
        // The banner's placeholder is a TextView reading "Ad" as the first child of layout_AD.
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
        // The item's extra and the city's share one hidden key and the city is put last: the item does not arrive
        assertNull(page.getSelectedItem());
        // With no item received, the alert text stays empty.
        assertEquals("", ((TextView) page.findViewById(R.id.view_Alert)).getText().toString());
    }

    @Test
    public void theAlertDetailClosesWithoutACity() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A null city goes through the router unchanged, so the page receives none.
        IntentRouter.openDetailPage(host, new WeatherResponse.BeanAlert.BeanItem(), null);
        AlertDetailActivity page = Robolectric.buildActivity(AlertDetailActivity.class, routed(host, AlertDetailActivity.class)).setup().get();
        // The page finishes itself during setup when it has no city.
        assertTrue(page.isFinishing());
    }

    @Test
    public void theAqiRouteOpensThePageWithTheCityAndItsAirQuality() throws Exception {
        CityInfo city = city("310115", "Pudong");
        // Fetches the weather for this city so the expected AQI figures come from the same data
        // the page shows.
        WeatherResponse weather = ServerStandIn.weather(city);
        assertNotNull(weather);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentRouter.openEditPage(host, weather, city);
        EditActivity page = Robolectric.buildActivity(EditActivity.class, routed(host, EditActivity.class)).setup().get();
        assertEquals("Pudong", ((TextView) page.findViewById(R.id.action_bar_title)).getText().toString());
        double aqi = weather.getRealtime().getAqi().getValue();
        // The value is shown rounded to a whole number: 57.5 becomes 58 through Math.round.
        assertEquals(String.valueOf(Math.round(aqi)), ((TextView) page.findViewById(R.id.view_AqiValue)).getText().toString());
        // The expected label is AqiLevel's name for the unrounded value.
        assertEquals(AqiLevel.Companion.fromValue(aqi).getNames(), ((TextView) page.findViewById(R.id.view_AqiLevel)).getText().toString());
    }
}

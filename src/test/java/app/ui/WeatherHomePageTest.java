/*
 * Drives WeatherHomePage against the local weather server. A rule runs the server for each test,
 * saveCity stores a city before each one, and showPage puts a new page into a resumed
 * FragmentActivity. Tests await until views fill, then compare their text with the WeatherResponse
 * held by the page's view model. They cover pull-to-refresh, the minute-rain and video cards, taps
 * made before data arrives, the error view's retry, the alert list and AQI links, and spoken
 * weather.
 */
package app.ui;

import static app.ui.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.voiceweather.fzcx.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;

import app.util2.ServerClock;
import com.weather.widget.weather.day15.Day15View;
import lib.common.util.ScreenUtils;
import core.app.base.home.card.ad.HomeAdIds;
import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherHomePageTest {
    @Rule
    public final ServerStandIn server = new ServerStandIn();
    private WeatherHomePage page;

    @Before
    public void saveCity() {
        CityInfo city = new CityInfo();
        city.setAdcode("110105");
        city.setDistrict("Chaoyang");
        WeatherRepository.Companion.getInstance().updateCity(city);
    }

    private WeatherHomePage showPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The activity fills both activity arguments here;
        // aTapBeforeTheCityListArrivesOpensNothing passes a different activity in the third
        // position.
        page = new WeatherHomePage(activity, new HomeViewModel(), activity, new HomeAdIds("a", "b", "c", "d"));
        activity.setContentView(page);
        return page;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private WeatherResponse weather() {
        // Throws if the city list or its first city's weather is not there yet, so callers use it
        // only after a view has shown data.
        return page.getViewModel().cityList.getValue().get(0).weather.getValue();
    }

    @Test
    public void showsTheSavedCitysWeatherAndPullToRefreshAsksAgain() throws Exception {
        showPage();
        // A filled temperature means the first response is bound, so weather() has a value from
        // here on.
        await(() -> !text(R.id.view_Temperature).isEmpty());
        WeatherResponse weather = weather();
        assertEquals(weather.getRealtime().getTemperatureStr(), text(R.id.view_Temperature));
        assertEquals(weather.getRealtime().getSkycon().getText(), text(R.id.view_Weather));
        assertEquals(weather.getRealtime().getAqiEnum().getNames(), text(R.id.view_ToDay_AQI_Value));
        assertEquals(weather.getToDayDaily(ServerClock.INSTANCE.getServerTime()).get15SkyconAllDay(), text(R.id.view_Weather_ToDay));
        // Tomorrow's item is picked by server time plus 86400000 ms, which is 24 h.
        WeatherResponse.BeanDaily.BeanItem tomorrow = weather.getToDayDaily(ServerClock.INSTANCE.getServerTime() + 86400000L);
        assertEquals(tomorrow.get15SkyconAllDay(), text(R.id.view_Weather_Tomorrow));
        assertEquals(tomorrow.getAqiEnum().getNames(), text(R.id.view_Tomorrow_AQI_Value));
        // The hourly view keeps its hours in a LinearLayout, its first child, with one child per
        // hour, 24 in all.
        assertEquals(24, ((LinearLayout) ((HourlyForecastView) page.findViewById(R.id.hour_24)).getChildAt(0)).getChildCount());
        Day15View day15 = page.findViewById(R.id.view_HomeWeather15DayView);
        // The 15-day view is 15 columns of 60 dp, so its width is 15 × dp2px(60); where 60 dp maps
        // to 60 px, that is 900 px.
        assertEquals(15 * ScreenUtils.dp2px(60), day15.getWorldParams().getContentWidth());

        // SwipeRefreshLayout keeps its listener in the private mListener field with no getter, so
        // reflection reads it and starts a refresh without a simulated pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.findViewById(R.id.view_SwipeRefreshLayout))).onRefresh();
        // The wait compares object identity, so a refresh counts once a new WeatherResponse object
        // is published, even if its content is the same.
        await(() -> weather() != weather);
    }

    @Test
    public void theLocatedCityShowsItsMinuteRainAndTheVideoCardShows() throws Exception {
        showPage();
        // isShown is true only when the view and every ancestor are visible and attached, so both
        // texts are awaited before the visibility checks.
        await(() -> !text(R.id.view_MinutesWeatherDetail).isEmpty() && !text(R.id.view_TQYB_Title2).isEmpty());
        assertTrue(page.findViewById(R.id.view_MinutesWeatherDetail).isShown());
        assertTrue(page.findViewById(R.id.view_MinutesWeather).isShown());
        assertTrue(page.findViewById(R.id.layout_video).isShown());
    }

    @Test
    public void aTapBeforeTheCityListArrivesOpensNothing() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // create without start leaves this activity short of started, and the page given it must
        // not launch anything when tapped before its city list arrives.
        FragmentActivity notStarted = Robolectric.buildActivity(FragmentActivity.class).create().get();
        page = new WeatherHomePage(activity, new HomeViewModel(), notStarted, new HomeAdIds("a", "b", "c", "d"));
        activity.setContentView(page);
        page.findViewById(R.id.view_Aqi).performClick();
        page.findViewById(R.id.click_TodayWeatherDetail).performClick();
        // Launches would go through the page's context, the activity, so its queue must stay
        // empty.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownTheErrorViewRetries() throws Exception {
        // With the rule's server stopped, the page's requests fail and it must fall back to the
        // error view.
        WeatherServer.stop();
        CityInfo city = new CityInfo();
        city.setAdcode("310115");
        WeatherRepository.Companion.getInstance().updateCity(city);
        showPage();
        View error = page.findViewById(R.id.view_ErrorUnifyView);
        await(() -> error.getVisibility() == View.VISIBLE && page.findViewById(R.id.view_Button).getVisibility() == View.VISIBLE);
        // An empty temperature shows that no weather was drawn behind the error view.
        assertTrue(text(R.id.view_Temperature).isEmpty());

        // Restarting on the same port lets the retry button's request reach the server; once data
        // arrives the error view must be gone.
        WeatherServer.start(server.port);
        page.findViewById(R.id.view_Button).performClick();
        await(() -> !text(R.id.view_Temperature).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
    }

    // the first city of the server stand-in's region list whose weather has an alert today
    private String cityWithAlert() throws Exception {
        // The pattern pulls each six-digit adcode from the region list JSON in the order listed.
        java.util.regex.Matcher adcodes = java.util.regex.Pattern.compile("\"adcode\":\"(\\d{6})\"").matcher(get("adcode/list"));
        while (adcodes.find()) {
            // This is a plain text check on the raw JSON. A city counts as having an alert unless
            // its response contains exactly this empty item array, so one written with different
            // spacing would also be picked.
            if (!get("weather/home?adcode=" + adcodes.group(1)).contains("\"alert\":{\"item\":[]")) return adcodes.group(1);
        }
        throw new AssertionError("no city with an alert");
    }

    private String get(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.port + "/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theAlertListOpensTheAlertDetailAndTheAqiOpensTheEditPage() throws Exception {
        CityInfo city = new CityInfo();
        city.setAdcode(cityWithAlert());
        WeatherRepository.Companion.getInstance().updateCity(city);
        showPage();
        androidx.recyclerview.widget.RecyclerView alerts = page.findViewById(R.id.view_AlertRecyclerView);
        await(() -> alerts.getAdapter().getItemCount() > 0);
        assertEquals(weather().getAlert().getItem().size(), alerts.getAdapter().getItemCount());
        // Measuring and laying out the list by hand at 1000 × 1000 px makes it create its child
        // views, without which getChildAt(0) would be null.
        alerts.measure(0, 0);
        alerts.layout(0, 0, 1000, 1000);
        alerts.getChildAt(0).performClick();
        // The page's context is the activity from showPage, so that activity's shadow holds the
        // launch.
        android.content.Intent detail = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(city.getAdcode(), ((CityInfo) detail.getParcelableExtra("")).getAdcode());

        page.findViewById(R.id.view_Aqi).performClick();
        android.content.Intent aqi = shadowOf((android.app.Activity) page.getContext()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), aqi.getComponent().getClassName());
        assertTrue(aqi.getStringExtra("").contains(city.getAdcode()));
    }

    @Test
    public void theVoiceButtonSpeaksTheWeather() throws Exception {
        showPage();
        await(() -> !text(R.id.view_Temperature).isEmpty());
        page.findViewById(R.id.view_TTSView).performClick();
        // The voice button first shows a dialog, and only its positive button leads on to speech.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test hands a successful init to the captured listener itself, so the page can go on
        // to speak.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(tts).getLastSpokenText().contains(weather().getRealtime().getTemperatureStr() + "°"));
    }
}

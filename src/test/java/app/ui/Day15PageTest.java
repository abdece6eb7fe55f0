/*
 * Checks the fifteen-day forecast flow from MainActivity: a long event carrying one day's time
 * opens Day15Fragment on that day with fifteen pages and tabs, the page in view shows that day's
 * sky in its header, and back removes the fragment. A second test loads life indices for a day
 * without a cloud rate.
 */
package app.ui;

import static app.ui.ServerStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.voiceweather.fzcx.R;
import com.weather.widget.weather.Day15TabLayoutView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ads.ui.IntentRouter;
import app.weather.lifeindex.WeatherIndexCards;
import app.weather.model.DailyWeatherData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class Day15PageTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    /**
     * Walks the view tree depth-first and collects the text of every view with the given id,
     * casting each match to TextView.
     */
    private static void collectTexts(View view, int id, List<String> texts) {
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    @Test
    public void theDayEventOpensTheCitysFifteenDaysOnThatDayAndBackClosesThem() throws Exception {
        CityInfo city = new CityInfo();
        city.setAdcode("110101");
        // Sets the city in the shared repository before MainActivity starts, and reads that city's
        // daily forecast to know what the page must show.
        WeatherRepository.Companion.getInstance().updateCity(city);
        List<WeatherResponse.BeanDaily.BeanItem> days = ServerStandIn.weather(city).getDaily().getItem();
        assertEquals(15, days.size());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Sends the time of the day at index 3; the event is expected to open the fifteen-day page
        // selected on that day.
        IntentRouter.sendLongEvent(days.get(3).getTime());

        AtomicReference<Day15Binding> shown = new AtomicReference<>();
        // The fragment, its view and the pager's adapter appear over several main-looper passes,
        // so this reads the binding kept as the fragment view's tag and retries until the pager
        // holds 15 pages with index 3 current.
        await(() -> {
            Day15Fragment page = (Day15Fragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof Day15Fragment).findFirst().orElse(null);
            shown.set(page == null || page.getView() == null ? null : (Day15Binding) page.getView().getTag());
            return shown.get() != null && shown.get().viewPager.getAdapter().getCount() == 15
                    && shown.get().viewPager.getCurrentItem() == 3;
        });
        Day15Binding binding = shown.get();
        // The tabs mirror the pager: one per day, with the same index selected.
        assertEquals(15, Day15TabLayoutView.getTabs(binding.tabLayout).size());
        assertEquals(3, Day15TabLayoutView.getSelectedIndex(binding.tabLayout));

        // The page in view lists that day: its header tells the day's sky
        String sky = days.get(3).get15SkyconAllDay();
        AtomicReference<List<String>> texts = new AtomicReference<>();
        await(() -> {
            texts.set(new ArrayList<>());
            // The ViewPager also keeps neighbouring pages as children, so only the
            // ForecastListView at position 3 is searched.
            for (int i = 0; i < binding.viewPager.getChildCount(); i++) {
                if (((ForecastListView) binding.viewPager.getChildAt(i)).getPosition() == 3) {
                    collectTexts(binding.viewPager.getChildAt(i), R.id.weatherView, texts.get());
                }
            }
            return !texts.get().isEmpty();
        });
        // Exactly one weatherView text on that page, equal to the day's all-day sky.
        assertEquals(List.of(sky), texts.get());

        // Back goes through the dispatcher and must pop the fragment; idle lets the removal run.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Day15Fragment).findFirst().orElse(null));
    }

    @Test
    public void aDayWithoutCloudRateListsItsIndices() {
        // DailyWeatherData.getCloudRate gives null for a day that has no cloud rate
        new WeatherIndexCards().loadIndices(new DailyWeatherData(new WeatherResponse.BeanDaily.BeanItem(), false));
    }
}

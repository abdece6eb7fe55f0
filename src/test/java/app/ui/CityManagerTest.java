/*
 * Covers the city manager against the app's saved city list: adding a city by launching the search
 * and feeding its result back, deleting a row, and reordering through the drag callback, each time
 * reading the stored adcodes from WeatherApp's city manager.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ads.ui.IntentRouter;
import com.voiceweather.fzcx.R;

@RunWith(RobolectricTestRunner.class)
public class CityManagerTest {

    @Rule
    public final ServerStandIn server = new ServerStandIn();

    private static List<String> savedAdcodes() {
        List<String> adcodes = new ArrayList<>();
        for (CityInfo city : WeatherApp.get().cityManager().getCities()) {
            adcodes.add(city.getAdcode());
        }
        return adcodes;
    }

    /**
     * Measures and lays out the list at 1080 by 1920 so RecyclerView creates view holders; before
     * a layout findViewHolderForAdapterPosition finds none.
     */
    private static RecyclerView laidOutList(CityManagerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.city_list);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Opens the city manager the way the app does (IntentRouter.openCityManager) */
    private static CityManagerActivity openManager() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentRouter.openCityManager(main);
        // Pops the intent MainActivity started, which then builds the manager so it gets exactly
        // the extras the route put.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CityManagerActivity.class, intent).setup().get();
    }

    @Test
    public void aCityPickedInTheSearchIsSavedAndListed() throws Exception {
        // An empty saved list makes the picked city the only one afterwards.
        WeatherApp.get().cityManager().setCities(new ArrayList<>());
        CityManagerActivity manager = openManager();
        manager.findViewById(R.id.city_add).performClick();

        // The add button starts the search for a result; the search is built from that very
        // intent.
        ShadowActivity.IntentForResult search = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(CitySearchActivity.class.getName(), search.intent.getComponent().getClassName());
        CitySearchActivity searchActivity = Robolectric.buildActivity(CitySearchActivity.class, search.intent).setup().get();
        // searchAndPick types 西湖, taps the first hit and leaves the search finished with its
        // result set.
        CitySearchTest.searchAndPick(searchActivity, "西湖");
        ShadowActivity searchShadow = shadowOf(searchActivity);
        // Hands the search's result code and intent back to the manager as the system would; this
        // is what saves the city.
        shadowOf(manager).receiveResult(search.intent, searchShadow.getResultCode(), searchShadow.getResultIntent());

        // 330106 is the adcode the first hit is expected to carry.
        assertEquals(List.of("330106"), savedAdcodes());
        assertEquals(1, laidOutList(manager).getAdapter().getItemCount());
    }

    @Test
    public void theVersionBusWarmUpsReturn() {
        // Passes as long as both calls return; there is nothing to assert.
        VersionBus.INSTANCE.warmUpA();
        VersionBus.INSTANCE.warmUpB();
    }

    @Test
    public void theManagerDeletesAndReordersSavedCities() {
        List<CityInfo> cities = new ArrayList<>();
        for (String adcode : new String[]{"110101", "310115", "440106"}) {
            CityInfo city = new CityInfo();
            city.setAdcode(adcode);
            cities.add(city);
        }
        WeatherApp.get().cityManager().setCities(cities);
        CityManagerActivity manager = openManager();

        RecyclerView list = laidOutList(manager);
        // Deletes the second row, 310115, through its own button.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.city_delete).performClick();
        assertEquals(List.of("110101", "440106"), savedAdcodes());

        // Laying out again after the deletion rebinds holders, so positions 0 and 1 match the two
        // remaining cities.
        list = laidOutList(manager);
        // Moving position 0 onto 1 swaps the rows, and the callback writes the new order straight
        // to the saved list: 110101, 440106 becomes 440106, 110101.
        manager.dragCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals(List.of("440106", "110101"), savedAdcodes());
    }
}

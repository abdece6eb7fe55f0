/*
 * After the privacy dialog is accepted, checks that MainActivity's city pager has one page per
 * saved city, that its first page is a WeatherHomePage, and that the bar's two buttons start
 * CityManagerActivity and SettingsActivity2.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.voiceweather.fzcx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void afterConsentEachSavedCityGetsAPageAndTheBarOpensTheCitiesAndTheSettings() {
        CityInfo city = new CityInfo();
        city.setAdcode("110105");
        // Updating the repository's city is expected to leave at least one saved city for the
        // pager.
        WeatherRepository.Companion.getInstance().updateCity(city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The consent dialog must be accepted before the pages are built; idle runs what the
        // acceptance queues.
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = main.findViewById(R.id.view_CityPager);
        int saved = WeatherRepository.Companion.getInstance().getCityManager().getCities().size();
        assertTrue(saved > 0);
        // The expected page count follows the saved list, whatever other tests left in it, rather
        // than a fixed number.
        assertEquals(saved, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0) instanceof WeatherHomePage);

        main.findViewById(R.id.view_Cities).performClick();
        assertEquals(CityManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.view_Settings).performClick();
        assertEquals(SettingsActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

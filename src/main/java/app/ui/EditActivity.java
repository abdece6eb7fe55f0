/*
 * Shows a city's air quality value and level. onCreate reads the city from the intent and closes
 * at once without it. It then sets up a light action bar with a back button and the city's title.
 * Next it either uses the weather passed in the intent or asks WeatherRepository for it, and
 * showAqi writes the rounded value and the coloured level name.
 */
package app.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.voiceweather.fzcx.R;

import app.core.LayoutId;
import app.strings.StringLookup;

/**
 * The air quality page of the home page's AQI click: the city and the air quality of its weather, both given as
 * JSON extras by {@code IntentRouter.openEditPage}. A weather without a realtime part (its extra shares its hidden
 * key with the city's, which is put last) is taken from the repository's copy of the city's weather.
 */
@LayoutId(R.layout.activity_edit)
public class EditActivity extends BaseActivity<Object> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        CityInfo city = extras == null ? null : GsonUtils.fromJson(extras.getString(StringLookup.get("")), CityInfo.class);
        // A missing extras bundle leaves city null, as does a null parse result. Either way the
        // page finishes before any view is touched.
        if (city == null) {
            finish();
            return;
        }
        ActionBarView actionBar = findViewById(R.id.view_ActionBar);
        actionBar.setStyle(ActionBarView.Style.LIGHT);
        actionBar.setLeftButton(com.third.party.tts.R.drawable.ic_back_black, v -> finish());
        actionBar.setTitle(city.getHomeWeatherTitle());

        WeatherResponse weather = GsonUtils.fromJson(extras.getString(StringLookup.get("")), WeatherResponse.class);
        // Only weather with a realtime part counts as usable here; anything else falls through to
        // the repository.
        if (weather != null && weather.getRealtime() != null) {
            showAqi(weather);
        } else {
            // The activity's lifecycle goes along with the city, and only onSuccess is handled, so
            // when no response arrives the AQI views keep their layout defaults.
            WeatherRepository.Companion.getInstance().requestWeather(city, getLifecycle(), CachePolicy.CACHE_ONLY,
                    new WeatherRepository.WeatherRequestListener() {
                        @Override
                        public void onSuccess(WeatherResponse response) {
                            showAqi(response);
                        }
                    });
        }
    }

    private void showAqi(WeatherResponse weather) {
        WeatherResponse.BeanRealtime realtime = weather.getRealtime();
        // Without realtime data or an AQI nothing is written, and the views stay as the layout
        // left them.
        if (realtime == null || realtime.getAqi() == null) {
            return;
        }
        // The value is rounded to the nearest whole number, e.g. 57.5 shows as 58 and 57.4 as 57.
        // The level's name and colour come from the same realtime part.
        AqiLevel level = realtime.getAqiEnum();
        ((TextView) findViewById(R.id.view_AqiValue)).setText(String.valueOf(Math.round(realtime.getAqi().getValue())));
        TextView levelView = findViewById(R.id.view_AqiLevel);
        levelView.setText(level.getNames());
        levelView.setTextColor(level.getColor());
    }
}

/*
 * Shows six weather measurements, for temperature, wind, humidity, pressure, visibility and cloud
 * rate, as cards in a three-column vertical staggered grid. bindWeather rebuilds the item list
 * from a WeatherData, and submitItems passes a copy of it to the MultiTypeAdapter. Each item
 * reports a tracking event with its title on attach and binds value, title and icon.
 */
package app.weather.ui.lifeindex;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.voiceweather.fzcx.R;

import app.strings.StringLookup;
import app.util2.BaseWeatherProvider;
import app.ads.EventReporter;

import app.weather.model.WeatherData;

import java.util.ArrayList;
import java.util.List;

import lib.core.util.Checks;

import app.ui.MultiTypeAdapter;
import support.recycler.adapter.viewholder.ViewHolder;

/**
 * 专业气象板块
 */
public class LifeIndexPanel {

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Cleared and refilled on every bindWeather call, so it always holds exactly the six latest
     * cards.
     */
    private List<LifeIndexItem> items = new ArrayList<>();

    public LifeIndexPanel(View view) {
        RecyclerView rv_professional = view.findViewById(R.id.rv_professional);
        // Three spans with six items give two rows of three.
        rv_professional.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv_professional.setItemAnimator(null);
        rv_professional.setAdapter(this.adapter);
    }

    public void submitItems(){
        // The copy keeps the adapter's list separate from items, which the next bind clears.
        ArrayList wrapperItemList = new ArrayList<>(this.items);
        adapter.setItems(wrapperItemList);
    }

    /**
     * 绑定天气数据
     */
    public void bindWeather(WeatherData weatherData) {
        items.clear();
        // Every card here gets an empty subtitle; only value, title and icon are shown.
        items.add(new LifeIndexItem(weatherData.getTemperature(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_somatosensory_tem,""));
        items.add(new LifeIndexItem(weatherData.getWind(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_wind_direction,""));
        items.add(new LifeIndexItem(weatherData.getHumidity(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_humidity,""));
        items.add(new LifeIndexItem(weatherData.getPressure(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_pressure,""));
        items.add(new LifeIndexItem(weatherData.getVisibility(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_visibility,""));
        items.add(new LifeIndexItem(weatherData.getCloudRate(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_day15_cloudiness,""));
        submitItems();
    }

    /**
     * Static nested class, so unlike CalendarItem it holds no panel reference; it uses the same
     * vfl_baaii layout and the same tracking event.
     */
    public static final class LifeIndexItem extends BaseWeatherProvider {
        public int iconRes;
        public String value;
        public String title;
        public String subtitle;

        public LifeIndexItem(String value, String title, int iconRes, String subtitle) {
            super(R.layout.vfl_baaii);
            this.iconRes = iconRes;
            this.value = value;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Reports tracking event 610173 with this card's title each time it is attached.
            EventReporter.trackWithValue(610173, this.title);
        }

        @Override
        public void bindCardViews(ViewHolder holder) {
            holder.setText(com.third.party.tts.R.id.view_Value, Checks.orEmpty(value));
            holder.setText(com.third.party.tts.R.id.view_Title, Checks.orEmpty(title));
            holder.setImageResource(com.third.party.tts.R.id.view_Icon, iconRes);
        }
    }
}

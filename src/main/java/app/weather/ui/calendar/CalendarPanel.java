/*
 * Shows four daily life-index cards, for dressing, cold risk, car washing and ultraviolet, in a
 * four-column vertical staggered grid. Either bind method rebuilds the shared item list, one from
 * a daily forecast item and the other from realtime data, and then submitItems copies that list
 * into the MultiTypeAdapter. Each card is a BaseWeatherProvider that reports a tracking event with
 * its title when attached, and fills the value, title and icon views when bound.
 */
package app.weather.ui.calendar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.voiceweather.fzcx.R;

import app.strings.StringLookup;
import app.util2.BaseWeatherProvider;
import app.ads.EventReporter;

import java.util.ArrayList;
import java.util.List;

import lib.core.util.Checks;

import app.ui.MultiTypeAdapter;
import app.ui.WeatherResponse;
import support.recycler.adapter.viewholder.ViewHolder;

public class CalendarPanel {

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Reused by both bind methods; each one clears it first, so cards from an earlier bind never
     * accumulate.
     */
    private List<CalendarItem> items = new ArrayList<>();

    public CalendarPanel(View view) {
        // The given view must contain this RecyclerView id; if findViewById returns null, the next
        // call throws NullPointerException.
        RecyclerView rv_calendar = view.findViewById(R.id.view_Calendar_RecyclerView);
        // Four spans give the four cards one row together.
        rv_calendar.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        // With no item animator, replacing the items shows no change animations.
        rv_calendar.setItemAnimator(null);
        rv_calendar.setAdapter(adapter);
    }

    public void submitItems(){
        // Hands the adapter a new list, so it is not the same object that the next bind clears.
        List wrapperItemList = new ArrayList<>();
        wrapperItemList.addAll(items);
        adapter.setItems(wrapperItemList);
    }

    /**
     * 绑定天气数据
     */
    public void bindDailyItems(WeatherResponse.BeanDaily.BeanItem weatherData) {
        // If any getter in the chain returns null, an exception is thrown after the clear and
        // before submitItems, so the adapter keeps its previous items.
        items.clear();
        // Each card takes its description as the value and a fixed title from StringLookup; the
        // sub-description is stored as the subtitle.
        items.add(new CalendarItem(weatherData.getDressing().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_cy,weatherData.getDressing().getSub_desc()));
        items.add(new CalendarItem(weatherData.getCold_risk().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_gm,weatherData.getCold_risk().getSub_desc()));
        items.add(new CalendarItem(weatherData.getCar_washing().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_xc,weatherData.getCar_washing().getSub_desc()));
        items.add(new CalendarItem(weatherData.getUltraviolet().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_zwx,weatherData.getUltraviolet().getSub_desc()));
        submitItems();
    }

    /**
     * 绑定天气数据
     */
    public void bindRealtime(WeatherResponse.BeanRealtime weatherData) {
        // Builds the same four cards as bindDailyItems, from the realtime bean, into the same
        // list.
        items.clear();
        items.add(new CalendarItem(weatherData.getDressing().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_cy,weatherData.getDressing().getSub_desc()));
        items.add(new CalendarItem(weatherData.getCold_risk().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_gm,weatherData.getCold_risk().getSub_desc()));
        items.add(new CalendarItem(weatherData.getCar_washing().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_xc,weatherData.getCar_washing().getSub_desc()));
        items.add(new CalendarItem(weatherData.getUltraviolet().getDesc(), StringLookup.decode(""), com.third.party.tts.R.drawable.ic_home_weather_zwx,weatherData.getUltraviolet().getSub_desc()));
        submitItems();
    }

    /**
     * Declared as an inner class, so each item holds a reference to its CalendarPanel; its layout
     * is vfl_baaii.
     */
    public final class CalendarItem extends BaseWeatherProvider {
        public int iconRes;
        public String value;
        public String title;
        public String subtitle;

        public CalendarItem(String value, String title, int iconRes, String subtitle) {
            super(R.layout.vfl_baaii);
            this.iconRes = iconRes;
            this.value = value;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Reports tracking event 610173 with the card title on each attach.
            EventReporter.trackWithValue(610173, this.title);
        }

        @Override
        public void bindCardViews(ViewHolder holder) {
            // Value and title text pass through Checks.orEmpty before they are set; the icon is
            // set from the stored resource id.
            holder.setText(com.third.party.tts.R.id.view_Value, Checks.orEmpty(value));
            holder.setText(com.third.party.tts.R.id.view_Title, Checks.orEmpty(title));
            holder.setImageResource(com.third.party.tts.R.id.view_Icon, iconRes);
        }
    }
}

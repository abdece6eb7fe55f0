/*
 * Builds a card with today's daily forecast for the response's city. shouldShow() refuses when the
 * DayStamp has already recorded today; otherwise it shows the card only if the device clock falls
 * inside a DateRange window. release() records today, so later checks on the same day return
 * false. createView() fills the icon, sky text and max/min range from today's daily item, and
 * always sets the title and the city.
 */
package app.weather.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

import app.strings.StringLookup;
import app.cache.day.DateRange;
import app.cache.day.DayStamp;
import lib.android.common.Logger;
import app.ui.WeatherResponse;
import app.util2.ServerClock;

import java.text.MessageFormat;

public class DailyCard extends WeatherCard {
    private WeatherResponse weather;
    private String city;
    /**
     * Marks the day the card was last released; isToday() compares that mark with the current day.
     */
    private DayStamp shownDay;

    public DailyCard(WeatherResponse weather) {
        this.shownDay = new DayStamp(StringLookup.get(""));
        this.weather = weather;
        // The city is read once at construction, so createView() shows the location of the
        // response given here.
        this.city = weather.getLocation().getCity();
    }

    @Override
    public void release() {
        shownDay.recordToday();
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container) {
        View view = inflater.inflate(R.layout.vfl_babih, container, true);
        // Server time, not the device clock, selects the daily item. With no match, the forecast
        // views keep their inflated content.
        WeatherResponse.BeanDaily.BeanItem weather = this.weather.getToDayDaily(ServerClock.INSTANCE.getServerTime());
        if (weather != null) {
            ((ImageView) view.findViewById(R.id.iv_weather_icon))
                    .setImageResource(weather
                            .getSkycon_08h_20h()
                            .getLogo()
                            .getLogo());
            ((TextView) view.findViewById(R.id.tv_skycon))
                    .setText(weather.get15SkyconAllDay());
            ((TextView) view.findViewById(R.id.tv_tem_range))
                    .setText(MessageFormat.format(StringLookup.get(""),
                            weather.getTemperatureMax(),
                            weather.getTemperatureMin()));
        }

        ((TextView) view.findViewById(com.third.party.tts.R.id.tv_title)).setText(StringLookup.get(""));

        ((TextView) view.findViewById(R.id.tv_location)).setText(city);




        return view;
    }

    @Override
    public boolean shouldShow() {
        // This once-per-day check comes first, so a card already shown today is refused whatever
        // the time window says.
        if (shownDay.isToday()) {
            Logger.info(StringLookup.get(""));
            return false;
        }
        // The window is tested against System.currentTimeMillis(), while createView() chooses its
        // data by server time.
        final boolean show = DateRange.isInRange(StringLookup.get(""), StringLookup.get(""), System.currentTimeMillis());
        if (show) {
            return true;
        }
        Logger.infoFormat(StringLookup.get(""), StringLookup.get(""), StringLookup.get(""));
        return false;
    }
}

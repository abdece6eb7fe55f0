/*
 * Shows a rainfall card at most once per day when the forecast calls for rain soon. shouldShow()
 * refuses once the DayStamp has recorded today; otherwise it tests the daytime sky condition for
 * today, tomorrow and the day after by server time. release() records today. The view is only a
 * background image loaded with Glide.
 */
package app.weather.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.voiceweather.fzcx.R;

import com.bumptech.glide.Glide;
import app.strings.StringLookup;
import app.cache.day.DayStamp;
import lib.android.common.Logger;
import app.ui.WeatherResponse;
import app.util2.ServerClock;

import java.util.concurrent.TimeUnit;

public class RainCard extends WeatherCard {
    private DayStamp shownDay;
    private WeatherResponse weather;

    public RainCard(WeatherResponse weather) {
        this.shownDay = new DayStamp(StringLookup.get(""));
        this.weather = weather;
    }

    /**
     * Returns false when the response has no daily item for that time, so a missing day never
     * triggers the card.
     */
    private boolean willRain(long time) {
        WeatherResponse.BeanDaily.BeanItem daily = weather.getToDayDaily(time);
        if (daily == null) {
            return false;
        }
        int type = daily.getSkycon_08h_20h()
                .toForecastType();
        // Only forecast type 1 of the daytime sky condition counts as rain here.
        return type == 1;
    }

    @Override
    public void release() {
        shownDay.recordToday();
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container) {
        View view = inflater.inflate(R.layout.vfl_babig, container, true);
        ImageView bg = view.findViewById(R.id.iv_bg);
        Glide.with(bg).load(com.third.party.tts.R.drawable.bg_out_push_pop_rainfall).into(bg);
        return view;
    }

    @Override
    public boolean shouldShow() {
        if (shownDay.isToday()) {
            Logger.info(StringLookup.get(""));
            return false;
        }
        long time = ServerClock.INSTANCE.getServerTime();
        // Tests day offsets of 0, 1 and 2 days (86,400,000 ms apart) and stops at the first day
        // that matches.
        if (willRain(time) || willRain(time + TimeUnit.DAYS.toMillis(1)) || willRain(time + TimeUnit.DAYS.toMillis(2))) {
            return true;
        }
        Logger.info(StringLookup.get(""));
        return false;
    }
}

/*
 * Shows a temperature-drop card at most once per day. shouldShow() takes the average temperatures
 * for today, tomorrow and the day after by server time. It shows the card when either day-to-day
 * drop exceeds 3, and saves a summary naming the larger drop. createView() adds that summary, with
 * the city, to the content text. release() records today in the DayStamp.
 */
package app.weather.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.voiceweather.fzcx.R;

import com.bumptech.glide.Glide;
import app.strings.StringLookup;
import app.cache.day.DayStamp;
import lib.android.common.Logger;
import app.ui.WeatherResponse;
import app.util2.ServerClock;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class TemperatureCard extends WeatherCard {
    private WeatherResponse weather;
    private DayStamp shownDay;
    private String city;
    /**
     * Set only when shouldShow() returns true; while it is empty, createView() leaves the content
     * text as inflated.
     */
    private String summary;

    public TemperatureCard(WeatherResponse weather) {
        this.shownDay = new DayStamp(StringLookup.get(""));
        this.weather = weather;
        this.city = weather.getLocation()
                .getCity();
    }

    /**
     * Returns 0 for a missing day; the diffs below check for null themselves, so this 0 never
     * counts as a drop.
     */
    private int temperatureOf(WeatherResponse.BeanDaily.BeanItem daily) {
        if (daily == null) {
            return 0;
        }
        return daily.getTemperatureAvg();

    }

    @Override
    public void release() {
        shownDay.recordToday();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.vfl_babif, container, true);
        ((TextView) view.findViewById(com.third.party.tts.R.id.tv_title)).setText(StringLookup.get(""));
        ImageView bg = view.findViewById(R.id.iv_bg);
        Glide.with(bg).load(com.third.party.tts.R.drawable.bg_out_push_pop_jiang_wen).into(bg);

        if (!TextUtils.isEmpty(summary)) {
            ((TextView) view.findViewById(R.id.tv_content))
                    .setText(MessageFormat.format(StringLookup.get(""), city, summary));
        }

        return view;
    }

    @Override
    public boolean shouldShow() {
        if (shownDay.isToday()) {
            Logger.info(StringLookup.get(""));
            return false;
        }
        long time = ServerClock.INSTANCE.getServerTime();
        WeatherResponse.BeanDaily.BeanItem todayDaily = weather.getToDayDaily(time);
        WeatherResponse.BeanDaily.BeanItem tomorrowDaily = weather.getToDayDaily(time + TimeUnit.DAYS.toMillis(1));
        WeatherResponse.BeanDaily.BeanItem postTomorrowDaily = weather.getToDayDaily(time + TimeUnit.DAYS.toMillis(2));
        int today = temperatureOf(todayDaily);
        int tomorrow = temperatureOf(tomorrowDaily);
        int postTomorrow = temperatureOf(postTomorrowDaily);
        // A positive value means the next day is cooler. For example, averages 20, 15 and 14 give
        // diff1 = 5 and diff2 = 1.
        int diff1 = todayDaily == null || tomorrowDaily == null ? 0 : today - tomorrow;
        int diff2 = tomorrowDaily == null || postTomorrowDaily == null ? 0 : tomorrow - postTomorrow;

        // Strictly greater than 3, so a drop of exactly 3 is not shown; with the example above,
        // diff1 = 5 passes and Math.max picks 5.
        if (diff1 > 3 || diff2 > 3) {
            int diff = Math.max(diff1, diff2);
            this.summary = MessageFormat.format(StringLookup.get(""), diff);
            return true;
        }
        Logger.info(StringLookup.get(""));
        return false;
    }
}

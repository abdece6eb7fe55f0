/*
 * Builds a card that shows the response's hourly description under a title formatted with the
 * city, on a fixed blue background. shouldShow() refuses once the DayStamp has recorded today and
 * otherwise shows the card only inside a DateRange window on the device clock. release() records
 * today, which limits the card to one showing per day.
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

import java.text.MessageFormat;

public class HourlyCard extends WeatherCard {

    private WeatherResponse weather;
    private String city;
    /**
     * Built at field declaration, before the constructor body runs; it works the same way as the
     * DayStamp of the other cards.
     */
    private DayStamp shownDay = new DayStamp(StringLookup.get(""));

    public HourlyCard(WeatherResponse weather) {
        this.weather = weather;
        this.city = weather.getLocation()
                .getCity();
    }

    @Override
    public void release() {
        shownDay.recordToday();
    }

    @Override
    public View createView(LayoutInflater inflater,
                           ViewGroup container) {
        View view = inflater.inflate(R.layout.vfl_babid, container, true);
        ((ImageView) view.findViewById(R.id.iv_bg)).setImageResource(com.third.party.tts.R.drawable.bg_out_push_pop_warn_blue);
        ((TextView) view.findViewById(com.third.party.tts.R.id.tv_title)).setText(MessageFormat.format(StringLookup.get(""), city));

        ((TextView) view.findViewById(R.id.tv_content)).setText(weather.getHourly().getDescription());
        return view;
    }

    @Override
    public boolean shouldShow() {
        // The day check runs before the window check, so once the card has been released the
        // window no longer matters that day.
        if (shownDay.isToday()) {
            Logger.info(StringLookup.get(""));
            return false;
        }
        // Both window bounds come from StringLookup, and the time tested is the device clock, not
        // server time.
        boolean within = DateRange.isInRange(StringLookup.get(""), StringLookup.get(""), System.currentTimeMillis());
        if (within) {
            return true;
        }
        Logger.infoFormat(StringLookup.get(""), StringLookup.get(""), StringLookup.get(""));
        return false;
    }

}

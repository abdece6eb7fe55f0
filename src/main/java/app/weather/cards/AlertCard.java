/*
 * Decides whether to show a weather alert card and builds its view. shouldShow() sorts the
 * response's alert items by publish time and picks the oldest one newer than the time stored under
 * prefKey. createView() fills the card from that item. release() stores the item's time so the
 * same alert is not picked again. shouldShow() has to run first, since createView() and release()
 * both read the alert it selects.
 */
package app.weather.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.third.party.tts.R;

import app.strings.StringLookup;
import lib.android.common.Logger;
import app.storage.KeyValueStore;
import app.ui.WeatherResponse;
import app.weather.util.TimestampParser;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

public class AlertCard
        extends WeatherCard {

    /**
     * Holds the publish time of the last released alert; it reads as 0 when unset, so any item
     * with a positive parsed time qualifies.
     */
    private final static String prefKey = StringLookup.get("");

    private WeatherResponse weather;

    /**
     * Set only by shouldShow(). While it is null, createView() returns the bare layout and
     * release() stores nothing.
     */
    private WeatherResponse.BeanAlert.BeanItem alert;

    private long publishTime;

    public AlertCard(WeatherResponse weather) {
        this.weather = weather;
    }

    @Override
    public void release() {
        if (alert != null) {
            KeyValueStore.putLong(prefKey, publishTime);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.voiceweather.fzcx.R.layout.vfl_babie, container, true);
        if (alert != null) {
            ((ImageView) view.findViewById(com.voiceweather.fzcx.R.id.iv_bg))
                    .setImageResource(iconForLevel(alert.getCodeLevel().getCode()));
            ((TextView) view.findViewById(R.id.tv_title))
                    .setText(MessageFormat.format(StringLookup.get(""),
                            alert.getCodeType().getText(),
                            alert.getCodeLevel().getText()));
            ((TextView) view.findViewById(R.id.tv_title))
                    .setTextColor(alert.getCodeLevel().getTextColor());
            ((TextView) view.findViewById(com.voiceweather.fzcx.R.id.tv_content))
                    .setText(alert.getDescription());
        }

        return view;
    }

    @Override
    public boolean shouldShow() {
        WeatherResponse.BeanAlert alert = weather.getAlert();
        if (alert == null || alert.getItem() == null || alert.getItem().isEmpty()) {
            Logger.info(StringLookup.get(""));
            return false;
        }
        List<WeatherResponse.BeanAlert.BeanItem> items = alert.getItem();
        // The sort is in place, so it reorders the list held by the response. Ascending order
        // means the oldest unseen alert is chosen: times 300, 100, 200 with 150 stored sort to
        // 100, 200, 300, and 200 is picked.
        Collections.sort(items, (o1, o2) -> {
            TimestampParser timeUtil = TimestampParser.INSTANCE;
            long t1 = timeUtil.parseTimestamp(o1.getPublish_time());
            long t2 = timeUtil.parseTimestamp(o2.getPublish_time());
            return Long.compare(t1, t2);
        });
        for (WeatherResponse.BeanAlert.BeanItem item : items) {
            long time = TimestampParser.INSTANCE.parseTimestamp(item.getPublish_time());
            // The stored time is read again on each pass; the comparison is strict, so an alert
            // with exactly the stored time counts as already seen.
            if (time > KeyValueStore.getLongOrDefault(prefKey, 0L)) {
                this.alert = item;
                this.publishTime = time;
                return true;
            }
        }
        Logger.info(StringLookup.get(""));
        return false;
    }


    /**
     * Picks the background for an alert level; any level that matches none of the looked-up codes
     * falls back to the blue background.
     */
    private int iconForLevel(String level) {
        if (level.equals(StringLookup.get(""))) {
            return R.drawable.bg_out_push_pop_warn_blue;
        }
        if (level.equals(StringLookup.get(""))) {
            return R.drawable.bg_out_push_pop_warn_yellow;
        }
        if (level.equals(StringLookup.get("")) || level.equals(StringLookup.get(""))) {
            return R.drawable.bg_out_push_pop_warn_orange_red;
        }
        return R.drawable.bg_out_push_pop_warn_blue;
    }
}

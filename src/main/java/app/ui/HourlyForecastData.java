/*
 * Plain mutable holder. HourlyForecastView draws one column per ForecastHour in list order and
 * reads only some of the fields.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * The hours shown in the 24-hour strip, with the hourly description.
 */
public class HourlyForecastData {
    public final List<ForecastHour> mForecastHour = new ArrayList<>();
    public String mDesc;

    /** One hour of the strip */
    public static class ForecastHour {
        public String mAqiDesc;
        public int mAqiValue;
        public int mAqiLevel;
        /**
         * A colour int, used as the air-quality text colour of the column.
         */
        public int mAqiLevelColor;
        public int mAqiLevelColorLight;
        public int mCloudCover;
        /**
         * A drawable resource id, set directly on the column's image.
         */
        public int mIcon;
        public String mCondition;
        public int mTemperature;
        /**
         * Epoch milliseconds. It is formatted as HH:mm and also compared with the current time to
         * find the hour now.
         */
        public long mPredictTime;
        public String mWindLevel;
        public int mWindSpeed;
        public String mWindDir;
    }
}

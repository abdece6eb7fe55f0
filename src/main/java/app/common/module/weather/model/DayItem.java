/*
 * Holds one day's forecast values and, after layout(), the pixel positions a chart view reads to
 * draw them. layout() copies the column bounds and places each row at a fixed fraction of the
 * column height. It maps the two temperatures linearly between the chart-wide min and max. The
 * getters format the weekday, date and wind for display, and isHighlighted() and isPast() compare
 * calendar days with Clock's current time.
 */
package app.common.module.weather.model;

import android.graphics.RectF;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import app.support.DateUtils;
import core.ui.tools.Clock;
import lib.base.utils.DimensionUtils;

/**
 * One day of the 15-day chart: what it shows, and where (set by {@link #layout}) in its column.
 */
public class DayItem {
    /**
     * Copied by set() in layout(), so the caller may reuse the RectF it passed.
     */
    public final RectF bounds = new RectF();
    public final RectF qualityRect = new RectF();
    public float centerX;
    /**
     * All zero until layout() runs; each is an absolute y, the column top plus a fixed fraction of
     * its height.
     */
    public float weekY, dateY, dayWeatherY, dayIconY, highY, lowY, nightIconY, nightWeatherY, windDirectionY, windLevelY, qualityTextY;
    public float highTextOffset, lowTextOffset, qualityRadius;

    private final long time;
    private final String dayWeatherText, nightWeatherText, windDirection, qualityText;
    private final int dayIcon, nightIcon, qualityColor;
    private final float highTemperature, lowTemperature, windLevel;

    public DayItem(long time, String dayWeatherText, String nightWeatherText, int dayIcon, int nightIcon,
                   float highTemperature, float lowTemperature, String windDirection, float windLevel,
                   String qualityText, int qualityColor) {
        this.time = time;
        this.dayWeatherText = dayWeatherText;
        this.nightWeatherText = nightWeatherText;
        this.dayIcon = dayIcon;
        this.nightIcon = nightIcon;
        this.highTemperature = highTemperature;
        this.lowTemperature = lowTemperature;
        this.windDirection = windDirection;
        this.windLevel = windLevel;
        this.qualityText = qualityText;
        this.qualityColor = qualityColor;
    }

    /**
     * Places the rows in the column: from the top weekday, date, day weather and icon, the two
     * temperature points (between min and max of the whole chart; equal values sit in the middle),
     * night icon and weather, wind and the air quality pill.
     */
    public void layout(float min, float max, RectF bounds) {
        this.bounds.set(bounds);
        float top = bounds.top, height = bounds.height();
        centerX = bounds.centerX();
        weekY = top + height * 0.05f;
        dateY = top + height * 0.11f;
        dayWeatherY = top + height * 0.18f;
        dayIconY = top + height * 0.26f;
        highTextOffset = lowTextOffset = DimensionUtils.dpToPx(12f);
        // The temperature band runs from 34% to 64% of the height, shrunk by 12dp at each end, so
        // labels placed highTextOffset above or lowTextOffset below the points stay within those
        // fractions.
        float curveTop = top + height * 0.34f + highTextOffset, curveBottom = top + height * 0.64f - lowTextOffset;
        float range = max - min;
        // Warmer sits nearer curveTop: with min 10, max 30 and a high of 25, (30 - 25) / 20 = 0.25
        // of the way down the band. A range of zero or less puts both points in the middle and
        // avoids dividing by zero.
        highY = range > 0 ? curveTop + (max - highTemperature) / range * (curveBottom - curveTop) : (curveTop + curveBottom) / 2;
        lowY = range > 0 ? curveTop + (max - lowTemperature) / range * (curveBottom - curveTop) : (curveTop + curveBottom) / 2;
        nightIconY = top + height * 0.71f;
        nightWeatherY = top + height * 0.79f;
        windDirectionY = top + height * 0.85f;
        windLevelY = top + height * 0.89f;
        qualityTextY = top + height * 0.95f;
        float qualityHalfWidth = DimensionUtils.dpToPx(18f), qualityHalfHeight = DimensionUtils.dpToPx(8f);
        // A pill 36dp wide and 16dp tall centred on qualityTextY; its corner radius equals the
        // half height, so both ends are fully round.
        qualityRect.set(centerX - qualityHalfWidth, qualityTextY - qualityHalfHeight, centerX + qualityHalfWidth, qualityTextY + qualityHalfHeight);
        qualityRadius = qualityHalfHeight;
    }

    public long getTime() {
        return time;
    }

    public String getWeekText() {
        return DateUtils.getWeekday(time);
    }

    public String getDateText() {
        // Month and day, two digits each, with no year; a new formatter is built on each call.
        return DateUtils.format(time, new SimpleDateFormat("MM/dd"));
    }

    public String getDayWeatherText() {
        return dayWeatherText;
    }

    public String getNightWeatherText() {
        return nightWeatherText;
    }

    public int getDayIcon() {
        return dayIcon;
    }

    public int getNightIcon() {
        return nightIcon;
    }

    public float getHighTemperature() {
        return highTemperature;
    }

    public float getLowTemperature() {
        return lowTemperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindLevel() {
        // Pattern 0 gives a whole number with DecimalFormat's half-even rounding, so 3.6 shows 4
        // and 2.5 shows 2.
        return MessageFormat.format("{0,number,0}", windLevel);
    }

    public String getQualityText() {
        return qualityText;
    }

    public int getQualityColor() {
        return qualityColor;
    }

    /** Today's item: its points are drawn as rings. */
    public boolean isHighlighted() {
        // Compares formatted yyyy-MM-dd strings, so any two times on the same formatted calendar
        // day count as equal, whatever their hours.
        return day(time).equals(day(Clock.INSTANCE.currentTimeMillis()));
    }

    /** A day before today. */
    public boolean isPast() {
        // Zero-padded year-month-day strings sort in date order, so a negative compareTo means an
        // earlier day; today itself is not past.
        return day(time).compareTo(day(Clock.INSTANCE.currentTimeMillis())) < 0;
    }

    private static String day(long millis) {
        return DateUtils.format(millis, new SimpleDateFormat("yyyy-MM-dd"));
    }
}

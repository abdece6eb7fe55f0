/*
 * Common read-only view of one weather reading, so UI code can show a forecast day or current
 * conditions through the same getters. Most return display text; getAqi and getWindSpeed return
 * numbers.
 */
package app.weather.model;

import app.base.AnimStyle;
import app.ui.AqiLevel;
import app.ui.WeatherResponse;

public interface WeatherData {
    AnimStyle getAnimStyle();

    double getAqi();

    long getDate();

    String getHumidity();

    String getColdRisk();

    String getDirection();

    String getTemperature();

    String getVisibility();

    String getTemperatureRange();

    AqiLevel getSkyconLevel();

    String getUltravioletLevel();

    String getUltravioletDesc();

    String getWind();

    String getPressure();

    String getCarWashing();

    String getAllDaySkycon();

    int getLogoResId();

    WeatherResponse.BeanDaily.BeanItem.BeanAstro getAstro();

    double getWindSpeed();

    /**
     * Both implementations in this package return null here when cloud data is absent.
     */
    String getCloudRate();

    String getDressing();
}

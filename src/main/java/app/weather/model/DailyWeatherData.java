/*
 * Presents one forecast day item as WeatherData. isNight picks the night or day sky-condition
 * block for animation and logo. Most getters read nested item fields directly and pass on their
 * descriptions or preformatted text. getWind and getCloudRate handle missing parts, returning an
 * empty string or null.
 */
package app.weather.model;

import app.strings.StringLookup;

import java.text.MessageFormat;

import app.base.AnimStyle;
import app.ui.AqiLevel;
import app.ui.WeatherResponse;

public final class DailyWeatherData implements WeatherData {
    public WeatherResponse.BeanDaily.BeanItem daily;
    public boolean isNight;

    public DailyWeatherData(WeatherResponse.BeanDaily.BeanItem daily, boolean isNight) {
        this.daily = daily;
        this.isNight = isNight;
    }

    @Override
    public AnimStyle getAnimStyle() {
        // isNight selects getSkycon_20h_32h, otherwise getSkycon_08h_20h; getLogoResId makes the
        // same choice, so animation and icon match.
        return (isNight ? daily.getSkycon_20h_32h() : daily.getSkycon_08h_20h()).getAnimstyle();
    }

    @Override
    public double getAqi() {
        return daily.getAqi().getValue();
    }

    @Override
    public long getDate() {
        return daily.getTime();
    }

    @Override
    public String getHumidity() {
        return daily.getHumidityAvgFormat();
    }

    @Override
    public String getColdRisk() {
        return daily.getCold_risk().getDesc();
    }

    @Override
    public String getDirection() {
        return daily.getDirection_avg().getDesc();
    }

    @Override
    public String getTemperature() {
        return daily.getTemperatureAvgFormat();
    }

    @Override
    public String getVisibility() {
        return daily.getVisibilityAvgFormat();
    }

    @Override
    public String getTemperatureRange() {
        // MessageFormat puts the max into argument 0 and the min into argument 1 of the decoded
        // pattern.
        return MessageFormat.format(StringLookup.decode(""), daily.getTemperatureMax(), daily.getTemperatureMin());
    }

    @Override
    public AqiLevel getSkyconLevel() {
        // The level comes from the AQI number via AqiLevel, not from the sky condition.
        return AqiLevel.Companion.fromValue(getAqi());
    }

    @Override
    public String getUltravioletLevel() {
        return daily.getUltraviolet().getDesc();
    }

    @Override
    public String getUltravioletDesc() {
        // Returns the same description as getUltravioletLevel.
        return daily.getUltraviolet().getDesc();
    }

    @Override
    public String getWind() {
        WeatherResponse.BeanDaily.BeanItem.BeanDirectionAvg direction_avg = daily.getDirection_avg();
        WeatherResponse.BeanDaily.BeanItem.BeanSpeedMax speed_max = daily.getSpeed_max();
        WeatherResponse.BeanDaily.BeanItem.BeanSpeedMin speed_min = daily.getSpeed_min();
        // All three parts are checked before any is dereferenced; if any is missing, the result is
        // an empty string.
        if (direction_avg == null || speed_max == null || speed_min == null) {
            return "";
        }
        String desc = daily.getDirection_avg().getDesc();
        String minSpeed = daily.getSpeed_min().getValue();
        String maxSpeed = daily.getSpeed_max().getValue();
        // The speeds are compared as text. With min "3" and max "3", the two-argument pattern
        // shows one speed; "2" and "4" use the three-argument pattern.
        if (minSpeed.equals(maxSpeed)) {
            return MessageFormat.format(StringLookup.decode(""), desc, minSpeed);
        }
        return MessageFormat.format(StringLookup.decode(""), desc, minSpeed, maxSpeed);
    }

    @Override
    public String getPressure() {
        return daily.getPressureAvgFormat();
    }

    @Override
    public String getCarWashing() {
        return daily.getCar_washing().getDesc();
    }

    @Override
    public String getAllDaySkycon() {
        return daily.get15SkyconAllDay();
    }

    @Override
    public int getLogoResId() {
        return isNight ? daily.getSkycon_20h_32h().getLogo().getLogo() : daily.getSkycon_08h_20h().getLogo().getLogo();
    }

    @Override
    public WeatherResponse.BeanDaily.BeanItem.BeanAstro getAstro() {
        return daily.getAstro();
    }

    @Override
    public double getWindSpeed() {
        // Uses the average speed value, while getWind shows the min and max.
        return daily.getSpeed_avg().getValue();
    }

    @Override
    public String getCloudRate() {
        // Returns null rather than an empty string when no cloud rate exists.
        if (daily.getCloudrate() != null) {
            return daily.getCloudrate().getValueStr();
        }
        return null;
    }

    @Override
    public String getDressing() {
        return daily.getDressing().getDesc();
    }
}

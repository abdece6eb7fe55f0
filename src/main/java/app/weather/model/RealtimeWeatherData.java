/*
 * Presents current conditions as WeatherData. Most readings come from the realtime object, while
 * the temperature range, animation, logo and all-day sky condition come from the day item. isNight
 * selects that item's night or day block as in the daily variant.
 */
package app.weather.model;

import app.strings.StringLookup;

import java.text.MessageFormat;

import app.base.AnimStyle;
import app.ui.AqiLevel;
import app.ui.WeatherResponse;

public final class RealtimeWeatherData implements WeatherData {
    public WeatherResponse.BeanRealtime realtime;
    public WeatherResponse.BeanDaily.BeanItem daily;
    public boolean isNight;

    public RealtimeWeatherData(WeatherResponse.BeanRealtime realtime, WeatherResponse.BeanDaily.BeanItem daily, boolean isNight) {
        this.realtime = realtime;
        this.daily = daily;
        this.isNight = isNight;
    }

    @Override
    public AnimStyle getAnimStyle() {
        return (isNight ? daily.getSkycon_20h_32h() : daily.getSkycon_08h_20h()).getAnimstyle();
    }

    @Override
    public double getAqi() {
        return realtime.getAqi().getValue();
    }

    @Override
    public long getDate() {
        return realtime.getDate();
    }

    @Override
    public String getHumidity() {
        return realtime.getHumidityFormat();
    }

    @Override
    public String getColdRisk() {
        return realtime.getCold_risk().getDesc();
    }

    @Override
    public String getDirection() {
        return realtime.getDirection().getDesc();
    }

    @Override
    public String getTemperature() {
        return realtime.getTemperatureFormat();
    }

    @Override
    public String getVisibility() {
        return realtime.getVisibilityFormat();
    }

    @Override
    public String getTemperatureRange() {
        // The range uses the day item's max and min as arguments 0 and 1; realtime supplies the
        // single current temperature.
        return MessageFormat.format(StringLookup.decode(""), daily.getTemperatureMax(), daily.getTemperatureMin());
    }

    @Override
    public AqiLevel getSkyconLevel() {
        return AqiLevel.Companion.fromValue(getAqi());
    }

    @Override
    public String getUltravioletLevel() {
        return realtime.getUltraviolet().getDesc();
    }

    @Override
    public String getUltravioletDesc() {
        // Returns the same description as getUltravioletLevel.
        return realtime.getUltraviolet().getDesc();
    }

    @Override
    public String getWind() {
        if (realtime.getDirection() == null || realtime.getSpeed() == null) {
            return "";
        }
        // Direction text is followed by the speed level formatted with the decoded pattern; a
        // missing direction or speed gives an empty string.
        return realtime.getDirection().getDesc() + MessageFormat.format(StringLookup.decode(""), realtime.getSpeed().getLevel());
    }

    @Override
    public String getPressure() {
        return realtime.getPressureFormat();
    }

    @Override
    public String getCarWashing() {
        return realtime.getCar_washing().getDesc();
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
        // Astronomy data comes from realtime, not from the day item.
        return realtime.getAstro();
    }

    @Override
    public double getWindSpeed() {
        // Reports the speed level as a number, or 0 when speed is missing, unlike the daily
        // variant's average speed value.
        return realtime.getSpeed() == null ? 0 : (double) realtime.getSpeed().getLevel();
    }

    @Override
    public String getCloudRate() {
        if (realtime.getCloudrate() != null) {
            // Returns null when no cloud rate is present.
            return realtime.getCloudrate().getValueStr();
        }
        return null;
    }

    @Override
    public String getDressing() {
        return realtime.getDressing().getDesc();
    }
}

/*
 * Maps the server's sky condition codes to display resources. Each constant ties together a
 * string, an icon set, a still background style and an animation style. fromValue turns a code
 * into a constant by exact name, falling back to CLOUDY. Text and colors are resolved through the
 * application instance on each call, so WeatherApp must already have been created.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.base.AnimStyle
import app.weather.util.ImageSet

/**
 * A sky condition code as the weather server sends it (`skycon`), with its name, icon and backgrounds.
 */
enum class Skycon(
    @StringRes private val textRes: Int,
    val logo: ImageSet,
    val staticstyle: StaticStyle,
    val animstyle: AnimStyle
) {
    /**
     * Day and night share one text but differ in icon and still background.
     */
    CLEAR_DAY(R.string.skycon_clear, ImageSet.CLEAR_DAY, StaticStyle.CLEAR_DAY, AnimStyle.CLEAR_DAY),
    CLEAR_NIGHT(R.string.skycon_clear, ImageSet.CLEAR_NIGHT, StaticStyle.CLEAR_NIGHT, AnimStyle.CLEAR_NIGHT),
    /**
     * Partly cloudy keeps the clear still background but uses the cloudy animation, so
     * toForecastType gives 0 for it.
     */
    PARTLY_CLOUDY_DAY(R.string.skycon_partly_cloudy, ImageSet.PARTLY_CLOUDY_DAY, StaticStyle.CLEAR_DAY, AnimStyle.CLOUDY),
    PARTLY_CLOUDY_NIGHT(R.string.skycon_partly_cloudy, ImageSet.PARTLY_CLOUDY_NIGHT, StaticStyle.CLEAR_NIGHT, AnimStyle.CLOUDY),
    CLOUDY(R.string.skycon_cloudy, ImageSet.CLOUDY, StaticStyle.CLOUDY, AnimStyle.CLOUDY),
    /**
     * All four rain strengths share the RAIN styles, so toForecastType gives 1 for each of them
     * and 0 for every snow, haze, fog and wind code.
     */
    LIGHT_RAIN(R.string.skycon_light_rain, ImageSet.LIGHT_RAIN, StaticStyle.RAIN, AnimStyle.RAIN),
    MODERATE_RAIN(R.string.skycon_moderate_rain, ImageSet.MODERATE_RAIN, StaticStyle.RAIN, AnimStyle.RAIN),
    HEAVY_RAIN(R.string.skycon_heavy_rain, ImageSet.HEAVY_RAIN, StaticStyle.RAIN, AnimStyle.RAIN),
    STORM_RAIN(R.string.skycon_storm_rain, ImageSet.STORM_RAIN, StaticStyle.RAIN, AnimStyle.RAIN),
    LIGHT_SNOW(R.string.skycon_light_snow, ImageSet.LIGHT_SNOW, StaticStyle.SNOW, AnimStyle.SNOW),
    MODERATE_SNOW(R.string.skycon_moderate_snow, ImageSet.MODERATE_SNOW, StaticStyle.SNOW, AnimStyle.SNOW),
    HEAVY_SNOW(R.string.skycon_heavy_snow, ImageSet.HEAVY_SNOW, StaticStyle.SNOW, AnimStyle.SNOW),
    STORM_SNOW(R.string.skycon_storm_snow, ImageSet.STORM_SNOW, StaticStyle.SNOW, AnimStyle.SNOW),
    LIGHT_HAZE(R.string.skycon_light_haze, ImageSet.LIGHT_HAZE, StaticStyle.FOG, AnimStyle.FOG),
    MODERATE_HAZE(R.string.skycon_moderate_haze, ImageSet.MODERATE_HAZE, StaticStyle.FOG, AnimStyle.FOG),
    FOG(R.string.skycon_fog, ImageSet.FOG, StaticStyle.FOG, AnimStyle.FOG),
    WIND(R.string.skycon_wind, ImageSet.WIND, StaticStyle.WIND, AnimStyle.WIND);

    /** The code as sent by the server */
    val value: String get() = name

    /**
     * Resolved on every call from the application, so WeatherApp.get() must already be set.
     */
    fun getText(): String = WeatherApp.get().getString(textRes)

    /** 1 when it rains, else 0 */
    fun toForecastType(): Int = if (animstyle == AnimStyle.RAIN) 1 else 0

    /** The still background: a picture and the gradient drawn behind the minute-rain text */
    enum class StaticStyle(
        @DrawableRes val image: Int,
        @ColorRes private val startRes: Int,
        @ColorRes private val endRes: Int
    ) {
        /**
         * Seven still styles shared by the seventeen conditions. Each pairs a background image
         * with the start and end colors of a gradient.
         */
        CLEAR_DAY(R.drawable.bg_sky_clear_day, R.color.sky_clear_day_start, R.color.sky_clear_day_end),
        CLEAR_NIGHT(R.drawable.bg_sky_clear_night, R.color.sky_clear_night_start, R.color.sky_clear_night_end),
        CLOUDY(R.drawable.bg_sky_cloudy, R.color.sky_cloudy_start, R.color.sky_cloudy_end),
        RAIN(R.drawable.bg_sky_rain, R.color.sky_rain_start, R.color.sky_rain_end),
        SNOW(R.drawable.bg_sky_snow, R.color.sky_snow_start, R.color.sky_snow_end),
        FOG(R.drawable.bg_sky_fog, R.color.sky_fog_start, R.color.sky_fog_end),
        WIND(R.drawable.bg_sky_wind, R.color.sky_wind_start, R.color.sky_wind_end);

        /**
         * Looked up on every access and never cached.
         */
        val startColor: Int get() = ContextCompat.getColor(WeatherApp.get(), startRes)
        val endColor: Int get() = ContextCompat.getColor(WeatherApp.get(), endRes)
    }

    /**
     * Matching is on the exact, case-sensitive enum name: "LIGHT_RAIN" gives LIGHT_RAIN, while
     * "light_rain", null or an unknown code all give CLOUDY. Because value returns name,
     * fromValue(x.value) returns x for every constant.
     */
    companion object {
        /** The condition for a server code; an unknown or missing code reads as CLOUDY */
        fun fromValue(value: String?): Skycon = entries.firstOrNull { it.name == value } ?: CLOUDY
    }
}

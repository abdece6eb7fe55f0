/*
 * Maps an AQI value to a level by scanning the entries in declaration order for the first whose
 * bound is at least the value. Each entry's name and colours are read from resources on every
 * access.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Air quality level of an AQI value (upper bounds 50, 100, 150, 200, 300), with its name, colours and icon.
 */
enum class AqiLevel(
    private val upTo: Double,
    @StringRes private val namesRes: Int,
    @ColorRes private val colorRes: Int,
    @ColorRes private val lightRes: Int,
    @DrawableRes val logo: Int
) {
    EXCELLENT(50.0, R.string.aqi_excellent, R.color.aqi_excellent, R.color.aqi_excellent_light, R.drawable.ic_aqi_excellent),
    GOOD(100.0, R.string.aqi_good, R.color.aqi_good, R.color.aqi_good_light, R.drawable.ic_aqi_good),
    LIGHT(150.0, R.string.aqi_light, R.color.aqi_light, R.color.aqi_light_light, R.drawable.ic_aqi_light),
    MODERATE(200.0, R.string.aqi_moderate, R.color.aqi_moderate, R.color.aqi_moderate_light, R.drawable.ic_aqi_moderate),
    HEAVY(300.0, R.string.aqi_heavy, R.color.aqi_heavy, R.color.aqi_heavy_light, R.drawable.ic_aqi_heavy),
    /**
     * MAX_VALUE makes SEVERE take every finite value above 300; the bounds must stay in ascending
     * order for the scan to work.
     */
    SEVERE(Double.MAX_VALUE, R.string.aqi_severe, R.color.aqi_severe, R.color.aqi_severe_light, R.drawable.ic_aqi_severe);

    val names: String get() = WeatherApp.get().getString(namesRes)
    val color: Int get() = ContextCompat.getColor(WeatherApp.get(), colorRes)
    /**
     * The gradient starts at the level's main colour and ends at its light colour.
     */
    val colorGradientStart: Int get() = color
    val colorGradientEnd: Int get() = ContextCompat.getColor(WeatherApp.get(), lightRes)

    /**
     * Bounds are inclusive: 100 gives GOOD, 120 gives LIGHT, and a null or negative value gives
     * EXCELLENT.
     */
    companion object {
        /** The level of an AQI value; no value reads as EXCELLENT */
        fun fromValue(value: Double?): AqiLevel = entries.first { (value ?: 0.0) <= it.upTo }
    }
}

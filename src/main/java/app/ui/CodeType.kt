/*
 * Maps the type digits of an alert code to the label and logo used to show that kind of alert.
 * fromCode picks the entry, and text resolves the label's string resource each time it is read.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Type of a weather alert: the first two digits of its code.
 */
enum class CodeType(
    val code: String,
    @StringRes private val textRes: Int,
    @DrawableRes val logo: Int
) {
    RAINSTORM("02", R.string.alert_type_rainstorm, R.drawable.ic_alert_rainstorm),
    SNOWSTORM("03", R.string.alert_type_snowstorm, R.drawable.ic_alert_snowstorm),
    COLD_WAVE("04", R.string.alert_type_cold_wave, R.drawable.ic_alert_cold_wave),
    GALE("05", R.string.alert_type_gale, R.drawable.ic_alert_gale),
    HEAT("07", R.string.alert_type_heat, R.drawable.ic_alert_heat),
    FOG("12", R.string.alert_type_fog, R.drawable.ic_alert_fog),
    HAZE("13", R.string.alert_type_haze, R.drawable.ic_alert_haze),
    /**
     * Its empty code means fromCode("") also lands here, and so does every code not listed, e.g.
     * "06" or "08" yields UNKNOWN and its generic logo.
     */
    UNKNOWN("", R.string.alert_type_unknown, R.drawable.ic_alert_unknown);

    val text: String get() = WeatherApp.get().getString(textRes)

    /**
     * The lookup scans the entries in order; the real codes are unique, so the first match is the
     * only one.
     */
    companion object {
        /** The type for a two-digit code; other codes read as UNKNOWN */
        fun fromCode(code: String): CodeType = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}

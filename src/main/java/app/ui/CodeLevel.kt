/*
 * Maps the level digits of an alert code to the label, text colour and background drawable used to
 * show that level. Callers get a level from fromCode and then read text and textColor, which look
 * up their resources each time they are read rather than storing a value.
 */
package app.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Level of a weather alert: the last two digits of its code (01 blue .. 04 red).
 */
enum class CodeLevel(
    val code: String,
    @StringRes private val textRes: Int,
    @ColorRes private val colorRes: Int,
    @DrawableRes val background: Int
) {
    BLUE("01", R.string.alert_level_blue, R.color.alert_blue, R.drawable.bg_alert_blue),
    YELLOW("02", R.string.alert_level_yellow, R.color.alert_yellow, R.drawable.bg_alert_yellow),
    ORANGE("03", R.string.alert_level_orange, R.color.alert_orange, R.drawable.bg_alert_orange),
    RED("04", R.string.alert_level_red, R.color.alert_red, R.drawable.bg_alert_red);

    /**
     * The string is looked up again on every read; only the resource id is kept on the entry.
     */
    val text: String get() = WeatherApp.get().getString(textRes)
    val textColor: Int get() = ContextCompat.getColor(WeatherApp.get(), colorRes)

    /**
     * Matching is exact string equality, so "4" or " 04" does not match RED and falls back to
     * BLUE, the same as any code not in the table.
     */
    companion object {
        /** The level for a two-digit code; an unknown code reads as BLUE */
        fun fromCode(code: String): CodeLevel = entries.firstOrNull { it.code == code } ?: BLUE
    }
}

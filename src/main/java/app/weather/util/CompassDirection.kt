/*
 * Maps a bearing in degrees to one of seventeen looked-up strings. The range 0 to 360 is cut into
 * 22.5-degree sectors centred on multiples of 22.5, with half-width sectors at both ends around
 * 0/360.
 */
package app.weather.util

import app.strings.StringLookup

object CompassDirection {
    fun toCompassPoint(deg: Double): String {
        // Sector bounds overlap at each edge and the first matching branch wins, so 11.25 falls in
        // the first sector and 33.75 in the second. Negative values, values above 360 and NaN all
        // reach else.
        return when {
            deg >= 0.0 && deg <= 11.25 -> StringLookup.get("")
            deg >= 11.25 && deg <= 33.75 -> StringLookup.get("")
            deg >= 33.75 && deg <= 56.25 -> StringLookup.get("")
            deg >= 56.25 && deg <= 78.75 -> StringLookup.get("")
            deg >= 78.75 && deg <= 101.25 -> StringLookup.get("")
            deg >= 101.25 && deg <= 123.75 -> StringLookup.get("")
            deg >= 123.75 && deg <= 146.25 -> StringLookup.get("")
            deg >= 146.25 && deg <= 168.75 -> StringLookup.get("")
            deg >= 168.75 && deg <= 191.25 -> StringLookup.get("")
            deg >= 191.25 && deg <= 213.75 -> StringLookup.get("")
            deg >= 213.75 && deg <= 236.25 -> StringLookup.get("")
            deg >= 236.25 && deg <= 258.75 -> StringLookup.get("")
            deg >= 258.75 && deg <= 281.25 -> StringLookup.get("")
            deg >= 281.25 && deg <= 303.75 -> StringLookup.get("")
            deg >= 303.75 && deg <= 326.25 -> StringLookup.get("")
            deg >= 326.25 && deg <= 348.75 -> StringLookup.get("")
            deg >= 348.75 && deg <= 360.0 -> StringLookup.get("")
            else -> StringLookup.get("")
        }
    }
}

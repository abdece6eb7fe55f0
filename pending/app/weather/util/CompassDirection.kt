package app.weather.util

import h.j0.b.h_2

object CompassDirection {
    fun toCompassPoint(deg: Double): String {
        return when {
            deg >= 0.0 && deg <= 11.25 -> h_2.a("")
            deg >= 11.25 && deg <= 33.75 -> h_2.a("")
            deg >= 33.75 && deg <= 56.25 -> h_2.a("")
            deg >= 56.25 && deg <= 78.75 -> h_2.a("")
            deg >= 78.75 && deg <= 101.25 -> h_2.a("")
            deg >= 101.25 && deg <= 123.75 -> h_2.a("")
            deg >= 123.75 && deg <= 146.25 -> h_2.a("")
            deg >= 146.25 && deg <= 168.75 -> h_2.a("")
            deg >= 168.75 && deg <= 191.25 -> h_2.a("")
            deg >= 191.25 && deg <= 213.75 -> h_2.a("")
            deg >= 213.75 && deg <= 236.25 -> h_2.a("")
            deg >= 236.25 && deg <= 258.75 -> h_2.a("")
            deg >= 258.75 && deg <= 281.25 -> h_2.a("")
            deg >= 281.25 && deg <= 303.75 -> h_2.a("")
            deg >= 303.75 && deg <= 326.25 -> h_2.a("")
            deg >= 326.25 && deg <= 348.75 -> h_2.a("")
            deg >= 348.75 && deg <= 360.0 -> h_2.a("")
            else -> h_2.a("")
        }
    }
}

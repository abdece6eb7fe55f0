package app.util2

import app.ui.WeatherApp

/** Resource lookups through the application. */
object LogoMapper {
    fun getString(res: Int): String = WeatherApp.get().getString(res)
}

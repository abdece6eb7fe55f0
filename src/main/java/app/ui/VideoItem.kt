/*
 * Plain model with empty-string defaults. getCityByAdcode returns the home title of the first
 * saved city whose adcode matches, or an empty string when none does.
 */
package app.ui

/**
 * A weather video (`video/last`, `video/last/list`): title, publish time and the place's adcode.
 */
class VideoItem {
    @JvmField var title: String = ""
    @JvmField var pub_time: String = ""
    @JvmField var adcode: String = ""

    companion object {
        /** The name of the saved city with this adcode */
        @JvmStatic
        fun getCityByAdcode(adcode: String): String =
            WeatherRepository.getInstance().getCityManager().getCities().firstOrNull { it.adcode == adcode }?.homeWeatherTitle ?: ""
    }
}

/*
 * Publishes the saved cities as WeatherCity objects, building the list once at creation and again
 * on each reload.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The main screen's saved cities, one WeatherCity each (kept across reloads). */
class HomeViewModel : ViewModel() {

    @JvmField val cityList = MutableLiveData<List<WeatherCity>>()

    /**
     * Keyed by adcode, so a reload hands back the same WeatherCity object for a city already seen.
     */
    private val cities = HashMap<String, WeatherCity>()

    init {
        reload()
    }

    /** Publishes the saved cities when they changed (the pages are rebuilt on each change). */
    fun reload() {
        val list = WeatherRepository.getInstance().getCityManager().getCities().map { cities.getOrPut(it.adcode) { WeatherCity(it) } }
        // Lists compare element by element, and reused objects make equal lists, so observers hear
        // only when the cities or their order change.
        if (list != cityList.value) cityList.value = list
    }
}

/*
 * Holds which city the 15-day page shows and which day it opens on. showDay watches the city's
 * weather only until a value arrives, sets the page index once and stops listening, so later
 * weather updates never move the page.
 */
package app.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The city of the 15-day page and the page (day) it opens on. */
class ForecastViewModel : ViewModel() {

    val currentCity = MutableLiveData<WeatherCity>()
    val page = MediatorLiveData<Int>()

    /** Shows the city's days, opening on the day of the time (on the first day when the forecast lacks it). */
    fun showDay(city: WeatherCity, time: Long) {
        // The previous city's source is removed so its weather cannot set the page after a switch.
        currentCity.value?.let { page.removeSource(it.weather) }
        page.addSource(city.weather) { weather ->
            val day = SimpleDateFormat("yyyyMMdd", Locale.US)
            // Days are compared as yyyyMMdd strings in the device time zone, so 23:30 and 00:10 on
            // the next day differ. A missing daily list gives -1.
            val index = weather?.daily?.item?.indexOfFirst { day.format(Date(it.getTime())) == day.format(Date(time)) } ?: -1
            page.value = maxOf(index, 0)
            // Removing the source after the first value makes the observer fire once.
            page.removeSource(city.weather)
        }
        // With no weather yet, a refresh is started so the watched source has something to
        // deliver.
        if (city.weather.value == null) city.refresh()
        currentCity.value = city
    }
}

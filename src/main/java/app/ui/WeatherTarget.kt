/*
 * Fetches the next two hours of minute rain for a city and shares it through one lazily built
 * instance. load passes the city's adcode, its longitude and latitude as text, and
 * homeWeatherTitle to the request. Only a succeeded response with non-null data updates the shared
 * state, and getTimeLabel reads that state.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import app.weather.api.ApiManager
import net.http.call.RequestTask
import net.http.call.callback.RequestCallback
import java.text.SimpleDateFormat
import java.util.Locale

/** Minute rain of the located city: the next two hours, one rate a minute. */
class WeatherTarget private constructor() {

    @JvmField val minutesData = MutableLiveData<MinutelyWeatherData>()

    private var start = 0L

    fun load(city: CityInfo) {
        RequestTask(ApiManager.getWeatherDataService().getMinutelyWeather(city.adcode, city.lng.toString(),
            city.lat.toString(), city.homeWeatherTitle), null)
            .onResult(RequestCallback { _, response ->
                val data = response.data
                if (response.isSucceed() && data != null) {
                    // The start is stamped only on success, just before publishing, so observers
                    // that call getTimeLabel get the matching start. Minute i is start plus i ×
                    // 60,000 ms, so i = 5 is five minutes later.
                    start = app.util2.ServerClock.getServerTime()
                    // Assigning value (setValue) must happen on the main thread.
                    minutesData.value = data
                }
            })
            .start()
    }

    /** The clock time of the i-th minute */
    fun getTimeLabel(i: Int): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(start + i * 60_000L)

    companion object {
        private val target by lazy { WeatherTarget() }

        @JvmStatic
        fun getInstance(): WeatherTarget = target
    }
}

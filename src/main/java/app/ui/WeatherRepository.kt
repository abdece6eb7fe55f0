/*
 * Process-wide singleton in front of the weather service and the local store. requestWeather and
 * fetchEpidemic both go through request, which answers from KeyValueStore under CACHE_ONLY when a
 * stored copy exists. Otherwise it runs the call, stores a successful body under the key and
 * records the load time. City data comes from the model provider and location from the shared
 * location source.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import app.shared.LocationProviderHolder
import app.storage.KeyValueStore
import app.util2.ServerClock
import app.weather.api.ApiManager
import app.weather.net.LocationCallback
import app.weather.net.LifecycleBinder
import app.weather.net.ModelProvider
import io.reactivex.Observable
import lib.android.common.function.Action
import lib.android.common.function.ValueAction
import lib.task.chain.ErrorListener
import net.http.call.RequestTask
import net.http.call.callback.RequestCallback

/** The weather and city repository: saved cities, the weather of each (stored after each load) and the epidemic figures. */
class WeatherRepository private constructor() {

    companion object {
        /**
         * Created on the first getInstance; by lazy is synchronized by default, so all threads
         * share one instance.
         */
        private val loader by lazy { WeatherRepository() }

        fun getInstance(): WeatherRepository = loader
    }

    open class WeatherRequestListener {
        open fun onSuccess(response: WeatherResponse) {}

        open fun onError(throwable: Throwable) {}
    }

    open class EpidemicCallback {
        open fun onSuccess(epidemicStats: EpidemicStats) {}

        open fun onError(throwable: Throwable) {}
    }

    fun getCityManager(): CityManager = ModelProvider.getModel()

    fun getCurrentCity(): CityInfo? = getCityManager().getCurrentCity()

    fun updateCity(city: CityInfo) = getCityManager().addCity(city)

    /**
     * Zero for a city whose weather was never loaded from the network; the key matches the one
     * request writes for weather keys.
     */
    fun getLastRefreshTime(city: CityInfo): Long = KeyValueStore.getLong("weather_time_" + city.adcode, 0L)

    /** CACHE_ONLY answers with the stored copy when there is one; otherwise the server is asked and its answer stored. */
    fun requestWeather(city: CityInfo, lifecycle: Lifecycle?, policy: CachePolicy, listener: WeatherRequestListener) {
        // The adcode alone keys both the stored weather and its load time.
        val key = "weather_" + city.adcode
        request(key, policy, lifecycle, listener::onSuccess, listener::onError) {
            ApiManager.getWeatherDataService().getHomeWeather(city.adcode, city.lng.toString(), city.lat.toString(),
                city.homeWeatherTitle, "24", 0, 0)
        }
    }

    /** The device's location source. */
    fun lifecycleBinder(): LifecycleBinder = LocationProviderHolder.getInstance()

    /** The device's address (the last fix, else a new one), or onFail when locating fails; silent after lifecycle's end. */
    fun observe(onData: ValueAction<LocationAddress>, onFail: Action, lifecycle: Lifecycle?) {
        // Each call adds a new listener. Errors reach onFail without their ErrorInfo.
        lifecycleBinder().addListener(object : LocationCallback {
            override fun onError(error: ErrorInfo) = onFail.call()

            override fun onDetail(detail: LocationAddress) = onData.call(detail)
        }, lifecycle)
    }

    fun fetchEpidemic(policy: CachePolicy, callback: EpidemicCallback) {
        // Stored under "epidemic". request also writes a time under "weather_time_epidemic",
        // because removePrefix leaves a key without the prefix unchanged.
        request("epidemic", policy, null, callback::onSuccess, callback::onError) {
            ApiManager.getWeatherDataService().getEpidemic()
        }
    }

    private fun <T : Any> request(key: String, policy: CachePolicy, lifecycle: Lifecycle?, onSuccess: (T) -> Unit,
                                  fail: (Throwable) -> Unit, call: () -> Observable<ApiResponse<T>>) {
        // Any policy other than CACHE_ONLY, such as ONLINE_ONLY, skips the store and always asks
        // the server.
        val cached: T? = if (policy == CachePolicy.CACHE_ONLY) KeyValueStore.getObject(key) else null
        // A stored copy ends the call here, with no request and no time update, so
        // getLastRefreshTime keeps the time of the last network load.
        if (cached != null) {
            onSuccess(cached)
            return
        }
        // call() runs only here, after the cache check, so a cache hit never builds the
        // Observable.
        RequestTask(call(), lifecycle)
            .onResult(RequestCallback { _, response ->
                val data = response.data
                // A failure code or a missing body both become an IllegalStateException carrying
                // the server message, and nothing is stored.
                if (!response.isSucceed() || data == null) {
                    fail(IllegalStateException(response.getMsg()))
                } else {
                    // Order: store the data, then the time, then call onSuccess, so the listener
                    // finds the stored copy already in place.
                    KeyValueStore.putObject(key, data)
                    // For key "weather_" plus an adcode, this writes "weather_time_" plus the same
                    // adcode, the key getLastRefreshTime reads.
                    KeyValueStore.putLong("weather_time_" + key.removePrefix("weather_"), ServerClock.getServerTime())
                    onSuccess(data)
                }
            })
            .addListener(object : ErrorListener {
                // Errors from the task itself go to the same fail callback as server failures.
                override fun onError(error: Throwable) = fail(error)
            })
            .start()
    }
}

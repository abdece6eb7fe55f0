/*
 * Fetches HomeData for the disk-cache base. Load builds one request task for the weather index and
 * wires its result, start, error and completion events to the matching callbacks the caller
 * supplied.
 */
package app.weather.net

import app.ui.HomeData
import app.ui.RequestBuilder
import h.j0.cache.DiskCache
import h.j0.cache.RequestCallbacks
import app.weather.api.ApiManager
import net.http.call.RequestTask

internal class ConfigLoader: DiskCache<String, HomeData>() {
    override fun load(
        params: RequestBuilder<String, HomeData>,
        listener: RequestCallbacks<in HomeData>
    ) {
        RequestTask(
            ApiManager.getWeatherIndexService().getIndex(),
            null
        )
            .onResult(SuccessListener<Any>(listener))
            .addListener(StartListener(listener))
            .addListener(ErrorListener(listener))
            .addListener(CompleteListener(listener))
            .start()
    }
}

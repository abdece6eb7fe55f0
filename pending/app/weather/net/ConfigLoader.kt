package app.weather.net

import app.ui.HomeData
import app.ui.RequestBuilder
import h.j0.cache.DiskCache
import h.j0.cache.RequestCallbacks
import app.weather.api.ApiManager
import v.a.b.i_2

internal class ConfigLoader: DiskCache<String, HomeData>() {
    override fun load(
        params: RequestBuilder<String, HomeData>,
        listener: RequestCallbacks<in HomeData>
    ) {
        i_2(
            ApiManager.instance.weatherIndexService.configService,
            null
        )
            .O(SuccessListener<Any>(listener))
            .j(StartListener(listener))
            .j(ErrorListener(listener))
            .j(CompleteListener(listener))
            .N()
    }
}

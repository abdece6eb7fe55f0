package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import h.x.a.u_2

internal class ErrorListener(private val listener: RequestCallbacks<in HomeData>) : u_2 {

    override fun onError(e: Throwable) {
        listener.errorCallback.invoke(e)
    }
}

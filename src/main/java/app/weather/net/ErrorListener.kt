package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import lib.task.chain.ErrorListener as u_2

internal class ErrorListener(private val listener: RequestCallbacks<in HomeData>) : u_2 {

    override fun onError(e: Throwable) {
        listener.errorCallback.invoke(e)
    }
}

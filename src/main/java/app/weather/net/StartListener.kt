/*
 * Forwards the request library's onStart event to the callbacks' startCallback without adding any
 * data.
 */
package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import base.request.listener.StartListener as RequestStartListener

internal class StartListener(private val listener: RequestCallbacks<in HomeData>) : RequestStartListener {

    override fun onStart() {
        listener.startCallback.invoke()
    }
}

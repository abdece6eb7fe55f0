package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import lib.task.chain.CompleteListener as s_2

internal class CompleteListener(private val listener: RequestCallbacks<in HomeData>) : s_2 {

    override fun onComplete() {
        listener.completeCallback.invoke()
    }
}

/*
 * Forwards a task-chain error to the request callbacks' errorCallback, passing the same Throwable
 * through unchanged.
 */
package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import lib.task.chain.ErrorListener as TaskErrorListener

internal class ErrorListener(private val listener: RequestCallbacks<in HomeData>) : TaskErrorListener {

    override fun onError(e: Throwable) {
        listener.errorCallback.invoke(e)
    }
}

/*
 * Adapts the task chain's completion hook by forwarding onComplete to the request callbacks'
 * completeCallback, with no arguments.
 */
package app.weather.net

import app.ui.HomeData
import h.j0.cache.RequestCallbacks
import lib.task.chain.CompleteListener as TaskCompleteListener

internal class CompleteListener(private val listener: RequestCallbacks<in HomeData>) : TaskCompleteListener {

    override fun onComplete() {
        listener.completeCallback.invoke()
    }
}

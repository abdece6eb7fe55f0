/*
 * Forwards location errors and details to the delegate only until the given lifecycle is
 * destroyed. The constructor registers an observer that sets a flag on ON_DESTROY, and onError and
 * onDetail check that flag before forwarding.
 */
package app.ui

import app.ui.LocationAddress as LocationInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.weather.net.LocationCallback

class LifecycleBoundCallback(
        val delegate: LocationCallback,
        lifecycle: Lifecycle?
) : LocationCallback {
    /**
     * Once set, it is never cleared. With a null lifecycle it stays false, so every call is
     * forwarded.
     */
    private var cancelled = false

    init {
        lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event === Lifecycle.Event.ON_DESTROY) {
                cancelled = true
            }
        })
    }

    // 空循环，无实际作用
    fun idleLoopE() {
        for (__i in 0..38) {
        }
    }

    fun idleLoopF() {
        for (__i in 0..72) {
        }
    }
    override fun onError(error: ErrorInfo) {
        if (!cancelled) {
            delegate.onError(error)
        }
    }

    override fun onDetail(detail: LocationInfo) {
        if (!cancelled) {
            delegate.onDetail(detail)
        }
    }
}

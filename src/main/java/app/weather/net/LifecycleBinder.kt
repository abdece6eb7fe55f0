package app.weather.net

import androidx.lifecycle.Lifecycle

/**
 * A binder to bind lifecycle to listener
 *
 */
interface LifecycleBinder {
    /**
     * Add listener
     *
     * @param listener The error callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun addListener(listener: ErrorCallback, lifecycle: Lifecycle? = null)

    /**
     * Remove listener
     *
     * @param listener The error callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun removeListener(listener: ErrorCallback, lifecycle: Lifecycle? = null)

    /**
     * Add sticky listener
     *
     * @param listener The error callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun addStickyListener(listener: ErrorCallback, lifecycle: Lifecycle? = null)

    /**
     * Remove sticky listener
     *
     * @param listener The error callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun removeStickyListener(listener: ErrorCallback, lifecycle: Lifecycle? = null)
}

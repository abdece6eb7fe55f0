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
     * @param listener The location callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun addListener(listener: LocationCallback, lifecycle: Lifecycle? = null)

    /**
     * Remove listener
     *
     * @param listener The location callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun removeListener(listener: LocationCallback, lifecycle: Lifecycle? = null)

    /**
     * Add sticky listener
     *
     * @param listener The location callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun addStickyListener(listener: LocationCallback, lifecycle: Lifecycle? = null)

    /**
     * Remove sticky listener
     *
     * @param listener The location callback
     *
     * @param lifecycle The lifecycle to bind to, if any
     */
    fun removeStickyListener(listener: LocationCallback, lifecycle: Lifecycle? = null)
}

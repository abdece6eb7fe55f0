/*
 * Fans out the stages of a request (start, cached value, result, error, complete) to every
 * registered MutableCallbacks listener, and also carries the request params, a cache policy and a
 * timeout. A single cancelled flag gates all dispatching. It is set either by cancel() or when the
 * supplied Lifecycle reaches ON_DESTROY, and after that no listener is invoked again. addListener
 * and setTimeout return the builder itself, so the caller can chain them.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import h.j0.cache.MutableCallbacks
import lib.android.common.Logger

class RequestBuilder<P, T : Any> constructor(
    val params: P? = null,
    var lifecycle: Lifecycle? = null,
    val cachePolicy: CachePolicy = CachePolicy.ONLINE_ONLY
) {

    /**
     * Nothing resets this flag, so once a request is cancelled it stays cancelled for this
     * builder.
     */
    private var cancelled = false

    /**
     * Stays 0 until setTimeout is called, and only setTimeout can change it.
     */
    var timeout: Long = 0
        private set

    /**
     * The list is created on first access, whether that comes from addListener or from a dispatch.
     */
    private val listeners: ArrayList<MutableCallbacks<T>> by lazy { arrayListOf<MutableCallbacks<T>>() }

    init {
        // Stop dispatching and drop the lifecycle once its owner is destroyed
        lifecycle?.let {
            it.addObserver(LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_DESTROY){
                    cancelled = true
                    lifecycle = null
                }
            })
        }
    }

    fun addListener(listener: MutableCallbacks<T>) = apply {
        listeners.add(listener)
    }

    fun setTimeout(time: Long) = apply {
        timeout = time
    }

    fun cancel() {
        cancelled = true
    }

    /**
     * Delivers a cached value through each listener's onCached; dispatchResult is the one that
     * uses onSucceed.
     */
    fun dispatchSuccess(t: T) {
        if (cancelled) return
        // The flag is rechecked per listener, so a listener that cancels stops the rest; return
        // here exits the whole function because forEach is inline. A listener with a null callback
        // is skipped.
        listeners.forEach { if (cancelled) return; it.onCached?.invoke(t) }
    }

    fun dispatchStart() {
        if (cancelled) return
        listeners.forEach { if (cancelled) return; it.onStart?.invoke() }
    }

    /**
     * The error is logged before the cancellation check, so it is recorded even when no listener
     * is notified.
     */
    fun dispatchError(e: Throwable) {
        Logger.logError(e)
        if (cancelled) return
        listeners.forEach { if (cancelled) return; it.onError?.invoke(e) }
    }

    fun dispatchComplete() {
        if (cancelled) return
        listeners.forEach { if (cancelled) return; it.onComplete?.invoke() }
    }

    fun dispatchResult(t: T) {
        if (cancelled) return
        listeners.forEach { if (cancelled) return; it.onSucceed?.invoke(t) }
    }

    fun spinIdle23() {
        var i = 0
        while (i < 23) {
            i++
        }
    }

    fun spinIdle6() {
        var i = 0
        while (i < 6) {
            i++
        }
    }
}

/*
 * execute reads the stored copy only under CACHE_ONLY. A hit reports start, result and complete in
 * that order and skips load. Otherwise load runs with callbacks that forward start, error and
 * complete, and that store each result with write before passing it on. Unless a subclass
 * overrides them, read returns null and write does nothing.
 */
package framework.request

import app.ui.CachePolicy
import app.ui.RequestBuilder
import h.j0.cache.RequestCallbacks

/** A request source with a stored copy: CACHE_ONLY answers from the copy when there is one, else [load] runs and its result is stored. */
abstract class CacheStrategy<P : Any, T : Any> {
    open fun read(subscribe: RequestBuilder<P, T>?): T? = null

    open fun write(subscribe: RequestBuilder<P, T>?, t: T?) {}

    abstract fun load(params: RequestBuilder<P, T>, listener: RequestCallbacks<in T>)

    fun execute(request: RequestBuilder<P, T>) {
        val cached = if (request.cachePolicy == CachePolicy.CACHE_ONLY) read(request) else null
        if (cached != null) {
            request.dispatchStart()
            request.dispatchResult(cached)
            request.dispatchComplete()
            return
        }
        load(request, RequestCallbacks({ request.dispatchStart() }, { request.dispatchError(it) },
            { write(request, it); request.dispatchResult(it) }, { request.dispatchComplete() }))
    }
}

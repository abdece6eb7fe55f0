/*
 * Keeps results in memory per params through weak references, so the garbage collector may drop a
 * value and read then returns null.
 */
package h.j0.cache

import framework.request.CacheStrategy
import app.ui.RequestBuilder
import java.lang.ref.WeakReference

abstract class WeakMemoryCache<P : Any, T : Any>() : CacheStrategy<P, T>() {

    /**
     * A null subscribe or null params maps to the null key.
     */
    private val cache: HashMap<P?, WeakReference<T?>> = HashMap()

    override fun read(subscribe: RequestBuilder<P, T>?): T? {
        // WeakReferenceのget()はNullableです。
        return cache.get(subscribe?.params)?.get()
    }

    override fun write(subscribe: RequestBuilder<P, T>?, t: T?) {
        cache.put(subscribe?.params, WeakReference(t))
    }

}

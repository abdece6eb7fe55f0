package h.j0.cache

/**
 * Request結果のコールバックVo.
 * @param T 結果の型
 */
open class MutableCallbacks<T : Any>(
    internal var onStart: (() -> Unit)? = null,
    internal var onError: ((Throwable) -> Unit)? = null,
    internal var onSucceed: ((T) -> Unit)? = null,
    internal var onComplete: (() -> Unit)? = null,
    internal var onCached: ((T) -> Unit)? = null
)

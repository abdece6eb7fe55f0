package h.j0.cache

/**
 * Request結果のコールバックVo
 *
 * @param T 結果の型
 * @property onStart Unit
 * @property onError Unit
 * @property onSucceed Unit
 * @property onComplete Unit
 */
data class RequestCallbacks<T : Any>(
    val onStart: () -> Unit,
    val onError: (Throwable) -> Unit,
    val onSucceed: (T) -> Unit,
    val onComplete: () -> Unit)

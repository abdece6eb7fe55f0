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
    val startCallback: () -> Unit,
    val errorCallback: (Throwable) -> Unit,
    val succeedCallback: (T) -> Unit,
    val completeCallback: () -> Unit)

/*
 * Function object that forwards a thrown error to its RequestBuilder's dispatchError, usable
 * wherever a (Throwable) -> Unit is expected.
 */
package app.ui

class SubscribeError : (Throwable) -> Unit {

    @JvmField
    val subscribe: RequestBuilder<*, *>

    constructor(subscribe: RequestBuilder<*, *>) {
        this.subscribe = subscribe
    }

    override fun invoke(e: Throwable) {
        this.subscribe.dispatchError(e)
    }
}

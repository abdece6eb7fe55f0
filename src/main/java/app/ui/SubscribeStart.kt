/*
 * Function object that calls its RequestBuilder's dispatchStart when invoked, usable as a () ->
 * Unit.
 */
package app.ui

class SubscribeStart : () -> Unit {

    @JvmField
    val subscribe: RequestBuilder<*, *>

    constructor(subscribe: RequestBuilder<*, *>) {
        this.subscribe = subscribe
    }

    override fun invoke() {
        this.subscribe.dispatchStart()
    }
}

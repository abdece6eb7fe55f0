/*
 * Stateless singleton no-argument callback that does nothing, for slots that need a () -> Unit.
 */
package app.ui

object SubscribeNoop : () -> Unit {
    override fun invoke() {
    }
}

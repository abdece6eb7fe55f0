/*
 * Stateless singleton one-argument callback that ignores its value, for any (Any?) -> Unit slot.
 */
package app.ui

object ValueNoop : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}

package app.ui

object SubscribeNoop10 : () -> Unit {
    override fun invoke() {
    }
}

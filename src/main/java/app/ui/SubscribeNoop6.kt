package app.ui

object SubscribeNoop6 : () -> Unit {
    override fun invoke() {
    }
}

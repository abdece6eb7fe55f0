package app.ui

object SubscribeNoop1 : () -> Unit {
    override fun invoke() {
    }
}

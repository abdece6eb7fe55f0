package app.ui

object ValueNoop2 : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}

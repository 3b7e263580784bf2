package backhandler

/** A back press's action: runs [onBack] (every kind the same way). */
class BackHandlerAction(private val kind: Int, private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}

package callbacks

/**
 * A destination's back action over its close callback: kind 8 is the live player's and kind 14
 * the web destination's back press; both run [callback].
 */
class CallbackAction(val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}

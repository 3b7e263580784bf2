package actions

/** A screen's action over a callback, by kind: 3 is the entity preference screen's close, which runs [action]. */
class ActionWrapper(val kind: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

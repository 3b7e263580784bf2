package app.sport.ui

/** The click handler of a call-to-action button; [kind] 0 runs the button's [action]. */
class CallActionClick(val kind: Int, val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

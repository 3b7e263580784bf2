package dismiss

/** The modal's dismiss callback (app.util2.AppHelpers.ModalDialog) as a plain action: calls onDismiss with no value. */
class DismissAction(val kind: Int, val onDismiss: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss(null)
    }
}

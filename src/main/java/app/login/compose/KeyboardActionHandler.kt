/*
 * Callback that ignores its argument and clears focus on the given FocusManager.
 */
package app.login.compose

import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler(
    private val controller: FocusManager,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Both branches clear focus, so kind does not change the result.
        when (kind) {
            0 -> {
                controller.clearFocus()
            }
            else -> {
                controller.clearFocus()
            }
        }
    }
}

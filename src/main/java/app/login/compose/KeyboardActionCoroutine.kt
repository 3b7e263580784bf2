/*
 * Pointer-input coroutine that waits for taps and clears the current focus on each one, by passing
 * a KeyboardActionHandler with kind 0 to detectTapGestures.
 */
package app.login.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class KeyboardActionCoroutine(
    private val controller: FocusManager,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = KeyboardActionHandler(controller, 0))
    }
}

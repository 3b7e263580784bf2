// Stand-in for Compose foundation's internal stylus-handwriting helpers (internal to androidx.compose.foundation,
// so not callable from here): a text field's handwriting session and the call that starts handwriting on it.
package textinput

import android.view.View
import android.view.inputmethod.InputMethodManager

class HandwritingSession(val view: Any?, private val inputMethodManager: InputMethodManager) {
    fun inputMethodManager(): InputMethodManager = inputMethodManager
}

object StylusHandwriting {
    /** Asks the input method to start stylus handwriting in [view] (API 34). */
    fun start(inputMethodManager: InputMethodManager, view: View) {
        inputMethodManager.startStylusHandwriting(view)
    }
}

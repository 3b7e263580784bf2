package app.auth

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the shell's top bar shows its back button: the navigator's destination listener
 * (app/navigation6/DestinationLogger) hides it on the bottom-navigation root routes.
 */
class LoginAuthViewModel {
    private val _visible = MutableStateFlow(false)
    val visible: StateFlow<Boolean> = _visible.asStateFlow()

    fun setVisible(visible: Boolean) {
        _visible.value = visible
    }
}

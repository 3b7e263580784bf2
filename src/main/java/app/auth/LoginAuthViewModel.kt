package app.auth

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the top bar shows its back button. The navigation host sets it on every destination
 * change: hidden on the routes a navigation config's prefix starts, shown elsewhere.
 */
class LoginAuthViewModel : ViewModel() {
    private val visible = MutableStateFlow(true)
    val isVisible: StateFlow<Boolean> = visible.asStateFlow()

    fun setVisible(value: Boolean) {
        visible.value = value
    }
}

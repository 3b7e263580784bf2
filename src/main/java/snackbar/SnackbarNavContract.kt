package snackbar

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The snackbar telling that a navigation failed: [showNavigationError] raises it. */
class SnackbarNavContract {
    private val navigationError = MutableStateFlow(false)
    val isNavigationErrorShown: StateFlow<Boolean> = navigationError.asStateFlow()

    fun showNavigationError() {
        navigationError.value = true
    }
}

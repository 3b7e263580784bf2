package onboarding

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The onboarding screen's state: whether the user has finished it. */
class OnboardingViewModel : ViewModel(), OnboardingActions {
    private val finished = MutableStateFlow(false)
    val isFinished: StateFlow<Boolean> = finished.asStateFlow()

    override fun onFinished() {
        finished.value = true
    }
}

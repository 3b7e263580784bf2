package web

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Keeps a web view's state code, which the collectors that drive the view update. */
class WebViewController {
    private val stateCode = MutableStateFlow(0)
    val state: StateFlow<Int> = stateCode.asStateFlow()

    fun updateState(state: Int) {
        stateCode.value = state
    }
}

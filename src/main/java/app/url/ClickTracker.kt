package app.url

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The link clicks made on an event screen, oldest first: what was clicked, on which screen, of which kind. */
class ClickTracker {
    data class Click(val linkText: String, val screenTitle: String, val type: String)

    private val mutableClicks = MutableStateFlow<List<Click>>(emptyList())
    val clicks: StateFlow<List<Click>> = mutableClicks.asStateFlow()

    fun trackClick(linkText: String, screenTitle: String, type: String) {
        mutableClicks.value = mutableClicks.value + Click(linkText, screenTitle, type)
    }
}

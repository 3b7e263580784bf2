package app.url

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screen2.ScreenSource
import com.sky.sport.screen.domain.Screen
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import sport.common.domain.ConfigState

/**
 * State of an event screen: the screen loaded from its URL, and the list position to come back to.
 * A new load cancels the one running and starts from Loading.
 */
class EventViewModel(private val screenSource: ScreenSource) : ViewModel() {
    private val mutableState = MutableStateFlow<ConfigState<Screen>>(ConfigState.Loading)
    val state: StateFlow<ConfigState<Screen>> = mutableState.asStateFlow()

    var scrollIndex: Int = 0
    var scrollOffset: Int = 0

    /** The link clicks made on the screen (app/tallalor/EventTrackAction). */
    val clickTracker = ClickTracker()

    private var loadJob: Job? = null

    fun loadUrl(url: String) {
        loadJob?.cancel()
        mutableState.value = ConfigState.Loading
        loadJob = viewModelScope.launch {
            screenSource.fetchScreen(url).collect { mutableState.value = it }
        }
    }
}

package content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The player screen's content. load() fetches it once with [fetch] in [scope] and is a no-op
 * while a load runs or after one succeeded, so the route may call it on every composition.
 */
class ContentState(
    private val scope: CoroutineScope,
    private val fetch: suspend () -> ScreenContent,
) {
    var screenContent: ScreenContent? by mutableStateOf(null)
        private set

    private var loading: Job? = null

    fun load() {
        if (screenContent != null || loading?.isActive == true) return
        loading = scope.launch { screenContent = fetch() }
    }
}

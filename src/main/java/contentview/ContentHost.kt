package contentview

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What shows a [ContentView]: its view model. */
class ContentHost(val viewModel: ContentHostViewModel)

/** The content host's view model: the events sent to it. */
class ContentHostViewModel : ViewModel() {
    val events = ContentEvents()
}

/** The events sent to a content host, kept for its collectors (the last 16 replayed). */
class ContentEvents {
    private val flow = MutableSharedFlow<Any>(replay = 16)
    val dispatched: SharedFlow<Any> get() = flow

    fun dispatch(event: Any) {
        flow.tryEmit(event)
    }
}

package network

import app.timeline.Clip
import app.timeline.TimelineContent
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sport.common.domain.ConfigState

/** Keeps the web addresses a loaded timeline may open (its clips' link-backs), for the browser to get ready for. */
class BrowserCompanion {
    private val urls = MutableStateFlow<List<String>>(emptyList())

    /** The addresses of the last loaded timeline. */
    val likelyUrls: StateFlow<List<String>> get() = urls

    fun onTimelineLoaded(state: ConfigState.Success<*>) {
        val content = state.data as? TimelineContent ?: return
        urls.value = content.items.filterIsInstance<Clip>().mapNotNull { clip ->
            when (val link = clip.linkBack) {
                is Component.Link.WebLink -> link.url
                is Component.Link.Webview -> link.url
                else -> null
            }
        }
    }
}

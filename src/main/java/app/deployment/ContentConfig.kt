package app.deployment

import androidx.lifecycle.ViewModel
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Per-screen content state the grid and its tiles share: the saved scroll position, a cache that
 * the environment switch clears, and the link clicks the screen hands on to navigation.
 */
open class ContentConfig : ViewModel() {
    var scrollIndex: Int = 0
    var scrollOffset: Int = 0

    @JvmField
    val cache: MutableMap<String, Any?> = mutableMapOf()

    private val linkEvents = MutableSharedFlow<Pair<Component.Link, String>>(extraBufferCapacity = 16)

    /** Link clicks with their titles, in click order, for whoever navigates. */
    val links: SharedFlow<Pair<Component.Link, String>> = linkEvents.asSharedFlow()

    /** A null link is passed through by the tile callers and does nothing here. */
    fun handleLink(link: Component.Link?, title: String) {
        if (link != null) {
            linkEvents.tryEmit(link to title)
        }
    }

    fun openLink(link: Component.Link, title: String) = handleLink(link, title)
}

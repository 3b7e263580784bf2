/*
 * Packs two post-click behaviours into a function object, chosen by the public constructor that
 * built it. Kind 0 runs after navigation to an event link. It records the list's scroll position
 * on the view model and, when the link carries analytics, tracks both the event and the click.
 * Kind 1 runs the given click callback and then navigates to the first item's link, tracking that
 * item once navigation calls back.
 */
package app.tallalor

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner
import app.navigation.EventItem
import app.navigation.EventLink
import app.navigation.Navigator
import app.navigation.navigateToLink
import app.tracking.events.AnalyticsContract as AnalyticsTracker
import app.url.EventViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * target is nullable because the kind 0 constructor accepts a null link. The casts in invoke
 * depend on each constructor's argument order.
 */
class EventTrackAction private constructor(
        private val kind: Int,
        private val primary: Any,
        private val secondary: Any,
        private val tracker: AnalyticsTracker,
        private val target: Any?,
        private val extra: Any,
        private val scope: CoroutineScope
) : () -> Unit {
    constructor(
            viewModel: EventViewModel,
            listState: LazyListState,
            tracker: AnalyticsTracker,
            link: EventLink?,
            title: String,
            scope: CoroutineScope
    ) : this(0, viewModel, listState, tracker, link, title, scope)

    constructor(
            onClick: () -> Unit,
            items: List<EventItem>,
            navigator: Navigator,
            lifecycleOwner: LifecycleOwner,
            scope: CoroutineScope,
            tracker: AnalyticsTracker
    ) : this(1, onClick, items, tracker, navigator, lifecycleOwner, scope)

    override fun invoke() {
        when (this.kind) {
            // Remembers the list position, then tracks the link click when it carries analytics
            0 -> {
                val listState = secondary as LazyListState
                val viewModel = primary as EventViewModel
                // The position is saved even when nothing is tracked, for example when the link is
                // null.
                viewModel.scrollIndex = listState.firstVisibleItemIndex
                viewModel.scrollOffset = listState.firstVisibleItemScrollOffset
                val link = target as EventLink?
                val analytics = link?.analytics
                val title = extra as String
                if (link != null && analytics != null) {
                    scope.launch { tracker.track(analytics) }
                    // The link's own class name is passed below as the click type.
                    val linkText = link.toString()
                    // Anonymous classes have no simpleName, so an empty string is sent as the
                    // type.
                    viewModel.clickTracker.trackClick(linkText, title, link::class.simpleName ?: "")
                }
            }
            else -> {
                (primary as () -> Unit).invoke()
                // Only the first item is used. With an empty list, the callback still runs but no
                // navigation happens.
                val item = (secondary as List<EventItem>).getOrNull(0)
                if (item != null) {
                    navigateToLink(item.link, target as Navigator, extra as LifecycleOwner) {
                        scope.launch { tracker.trackClick(item) }
                    }
                }
            }
        }
    }
}

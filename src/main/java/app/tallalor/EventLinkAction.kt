/*
 * Packs one of two click behaviours into a single function object, so it can be passed anywhere a
 * () -> Unit is expected. Each public constructor fixes a kind and stores its arguments in shared
 * untyped fields, and invoke casts them back according to that kind. Kind 0 navigates to an event
 * link and hands an EventTrackAction to the navigation helper as its follow-up. Kind 1 sets the
 * article analytics, tracks the click and opens a content link.
 */
package app.tallalor

import analytics.Analytics
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LifecycleOwner
import app.deployment.ContentConfig
import app.navigation.EventLink
import app.navigation.Navigator
import app.navigation.navigateToLink
import app.tracking.events.AnalyticsContract as AnalyticsTracker
import app.url.EventViewModel
import app.viewmodel.ArticleAnalyticsViewModel
import com.sky.sport.common.domain.screen.Component
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Only the public constructors call this one, so the casts in invoke hold only while each of them
 * passes its arguments in the order its branch expects.
 */
class EventLinkAction private constructor(
        private val kind: Int,
        private val primary: Any,
        private val secondary: Any,
        private val scope: CoroutineScope,
        private val handler: Any,
        private val target: Any,
        private val title: String,
        private val tracker: AnalyticsTracker,
        private val extra: Any
) : () -> Unit {
    constructor(
            viewModel: ArticleAnalyticsViewModel,
            analytics: Analytics,
            scope: CoroutineScope,
            linkHandler: ContentConfig,
            link: Component.Link,
            title: String,
            tracker: AnalyticsTracker,
            clickAnalytics: Analytics
    ) : this(1, viewModel, analytics, scope, linkHandler, link, title, tracker, clickAnalytics)

    constructor(
            link: EventLink,
            navigator: Navigator,
            lifecycleOwner: LifecycleOwner,
            viewModel: EventViewModel,
            listState: LazyListState,
            tracker: AnalyticsTracker,
            title: String,
            scope: CoroutineScope
    ) : this(0, link, navigator, scope, lifecycleOwner, viewModel, title, tracker, listState)

    override fun invoke() {
        when (this.kind) {
            // Opens the event link; the list position and click are recorded once navigation happens
            0 -> {
                val link = primary as EventLink
                val action = EventTrackAction(target as EventViewModel, extra as LazyListState, tracker, link, title, scope)
                navigateToLink(link, secondary as Navigator, handler as LifecycleOwner, action)
            }
            else -> {
                (primary as ArticleAnalyticsViewModel).setAnalytics(secondary as Analytics)
                val clickAnalytics = extra as Analytics
                // The launch returns at once, so openLink below runs without waiting for tracking
                // to finish.
                scope.launch { tracker.track(clickAnalytics) }
                (handler as ContentConfig).openLink(target as Component.Link, title)
            }
        }
    }
}

package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import analytics.Analytics
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.EventLink
import app.tallalor.EventLinkAction
import app.url.EventViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sport.common.domain.ConfigState

/** Clicks on the links of sports-data tiles (a match's event detail page). */
object LinkModifiers {
    /** The EventViewModel of the event screen whose rows are drawn (EventScreenContent provides it). */
    val LocalEventViewModel = staticCompositionLocalOf<EventViewModel?> { null }

    /**
     * [modifier] announced as [audioDescription] (when given) and, with a [link], clickable: the
     * click hands the list's position to [onPosition], runs [onClick], then opens the link's event
     * page (a web or webview link's URL) through [eventLinkClick].
     */
    @Composable
    fun clickableLink(
        modifier: Modifier,
        link: Component.Link?,
        audioDescription: String?,
        scope: CoroutineScope,
        listState: LazyListState,
        onClick: (() -> Unit)?,
        onPosition: ((index: Int, offset: Int) -> Unit)?,
        navigator: AnalyticsTracker = koinInject(),
    ): Modifier {
        val described = if (audioDescription != null) modifier.semantics { contentDescription = audioDescription } else modifier
        val url = when (link) {
            is Component.Link.Webview -> link.url
            is Component.Link.WebLink -> link.url
            else -> null
        }
        if (link == null) return described
        val open = url?.let { eventLinkClick(it, null, scope, listState, navigator) }
        return described.clickable {
            onPosition?.invoke(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            onClick?.invoke()
            open?.invoke()
        }
    }

    /**
     * The click that opens the event page at [url] through the event screen's link action
     * (app.tallalor.EventLinkAction): it keeps [listState]'s position in the screen's EventViewModel
     * and, with the link's [analytics], tracks the click (under the screen's section) in [scope].
     * The screen's EventViewModel is the one EventScreenContent gives [LocalEventViewModel], else its entry's.
     */
    @Composable
    fun eventLinkClick(url: String, analytics: Analytics?, scope: CoroutineScope, listState: LazyListState,
                       navigator: AnalyticsTracker = koinInject()): () -> Unit {
        val viewModel = LocalEventViewModel.current ?: koinViewModel<EventViewModel>()
        val section = (viewModel.state.value as? ConfigState.Success)?.data?.currentSection.orEmpty()
        return EventLinkAction(EventLink(url, analytics), navigator, LocalLifecycleOwner.current, viewModel, listState, koinInject(), section, scope)
    }
}

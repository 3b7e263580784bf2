package modifiers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** Clicks on the links of sports-data tiles (a match's event detail page). */
object LinkModifiers {

    /**
     * [modifier] announced as [audioDescription] (when given) and, with a [link], clickable: the
     * click hands the list's position to [onPosition], runs [onClick], then opens the link's event
     * page (a web or webview link's URL) through the app's navigator, launched in [scope].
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
        return described.clickable {
            onPosition?.invoke(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
            onClick?.invoke()
            if (url != null) scope.launch { navigator.navigate(DynamicEventDestination(url)) }
        }
    }
}

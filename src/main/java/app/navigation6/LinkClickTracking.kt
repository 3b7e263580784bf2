package app.navigation6

import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsStore
import app.markdown.MarkdownLink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Saves the click analytics of every link that has some (with the link's URL as its click
 * tracking), only while [lifecycleOwner]'s screen is resumed.
 */
fun AnalyticsTracker.trackClick(
    links: List<MarkdownLink>,
    lifecycleOwner: LifecycleOwner,
    scope: CoroutineScope,
    analyticsStore: AnalyticsStore,
) {
    if (!shouldAllowClose(lifecycleOwner)) return
    scope.launch {
        links.forEach { link ->
            link.analytics?.let { analyticsStore.save(it, link.url) }
        }
    }
}

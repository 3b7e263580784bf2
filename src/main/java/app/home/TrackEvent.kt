package app.home

import analytics.Analytics as TrackedAnalytics
import tracking.Analytics

/**
 * Reports a tile's click or impression to the screen's tracker: the tile's [analytics] (empty
 * when it has none) under the event name [component] with [datasource] as its parameter (empty
 * when not given).
 */
suspend fun trackEvent(analyticsSink: Analytics, analytics: TrackedAnalytics?, component: String?, datasource: String?) {
    analyticsSink.trackEvent(analytics ?: TrackedAnalytics.EMPTY, component.orEmpty(), datasource.orEmpty())
}

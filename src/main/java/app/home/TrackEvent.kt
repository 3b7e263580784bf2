package app.home

import analytics.Analytics
import app.tracking.events.AnalyticsContract
import org.koin.java.KoinJavaComponent

/**
 * Reports a tile's click or impression to the app's analytics: the tile's [analytics] (the
 * screen's [analyticsSink] when the tile has none) under the event name [component], else
 * [datasource], else the analytics' own component name.
 */
suspend fun trackEvent(analyticsSink: Analytics, analytics: Analytics?, component: String?, datasource: String?) {
    val tracked = analytics ?: analyticsSink
    KoinJavaComponent.get<AnalyticsContract>(AnalyticsContract::class.java)
        .trackEvent(component ?: datasource ?: tracked.component, tracked)
}

package app.analytics

import analytics.Analytics

/** Takes a tile or chip click: the analytics of the screen it happened on and its click tracking. */
interface AnalyticsStore {
    suspend fun save(analytics: Analytics, clickTracking: String)
}

package repository

import analytics.Analytics

/** Sends a screen's analytics request (app/screen/grid/TrackingCoroutine). */
interface AnalyticsRepository {
    suspend fun track(request: Analytics)
}

/*
 * Sends request to the repository, then calls onComplete; if track throws, onComplete never runs.
 */
package app.screen.grid

import analytics.Analytics
import repository.AnalyticsRepository

suspend fun trackingCoroutine(
    repository: AnalyticsRepository,
    request: Analytics,
    onComplete: () -> Unit
) {
    repository.track(request)
    onComplete()
}

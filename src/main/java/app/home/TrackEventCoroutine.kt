/*
 * A suspend function object that, when run in a coroutine scope, sends one event with the stored
 * name and parameter through the tracker, passing the analytics.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import tracking.Analytics
import analytics.Analytics as TrackedAnalytics

class TrackEventCoroutine(
    private val tracker: Analytics,
    private val analytics: TrackedAnalytics,
    private val eventName: String,
    private val eventParam: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.tracker.trackEvent(this.analytics, this.eventName, this.eventParam)
    }
}

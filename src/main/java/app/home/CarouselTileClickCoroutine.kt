/*
 * A suspend function object that, when run in a coroutine scope, reports a "Carousel tile clicked"
 * action through the tracker, passing the analytics and false.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import tracking.Analytics
import analytics.Analytics as TrackedAnalytics

class CarouselTileClickCoroutine(
    private val tracker: Analytics,
    private val analytics: TrackedAnalytics,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.tracker.trackAction(this.analytics, "Carousel tile clicked", false)
    }
}

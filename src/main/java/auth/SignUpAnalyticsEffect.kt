package auth

import analytics.Analytics
import app.tracking.events.AnalyticsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Tracks the sign-up page's view with its analytics (the label, when the destination has one). */
class SignUpAnalyticsEffect(
    private val label: Ref.ObjectRef<Any?>,
    private val tracker: AnalyticsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.trackPageView(label.element as Analytics?)
    }
}

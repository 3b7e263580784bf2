package app.peldalio

import app.navigation6.AnalyticsTracker

/** Back through the tracker (the navigator): pops the current destination; at the start destination it does nothing. */
class TrackerBackAction(
    private val tracker: AnalyticsTracker,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        // Every kind goes back the same way.
        tracker.setCloseAction {}
        return Unit
    }
}

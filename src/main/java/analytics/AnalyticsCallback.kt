package analytics

/** Receives the analytics of an item to report (a top-nav item's, for example). */
fun interface AnalyticsCallback {
    operator fun invoke(analytics: Analytics)
}

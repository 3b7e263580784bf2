package screentracking

import app.navigation6.AnalyticsTracker
import app.theme2.ColorScheme

/** A screen view recorded by [trackScreen]: the screen's name and its onboarding value. */
data class TrackedScreen(val screenName: String, val onboarding: ColorScheme)

/** The screen views recorded, oldest first. */
object ScreenTracking {
    val tracked = mutableListOf<TrackedScreen>()
}

/** Records a view of [screenName] with [onboarding] as its onboarding value. */
fun AnalyticsTracker.trackScreen(screenName: String, onboarding: ColorScheme) {
    ScreenTracking.tracked += TrackedScreen(screenName, onboarding)
}

package app.ui

import analytics.Analytics
import analytics.AnalyticsSub
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.navigation6.AnalyticsTracker
import app.tracking.events.AnalyticsContract
import com.sky.sport.screen.domain.Screen
import org.koin.compose.koinInject

/**
 * Sends a loaded screen's page view once per analytics name: the name is the page name, group and
 * local. [tracker] is the screen's tracker as its callers hand it (the app's navigator); the page
 * view goes through the analytics facade, [analyticsContract].
 */
@Composable
fun TrackScreenAnalytics(
    tracker: AnalyticsTracker,
    analytics: Screen.Analytics,
    analyticsContract: AnalyticsContract = koinInject(),
) {
    // Keyed on the name, so recompositions of the same screen send nothing more.
    LaunchedEffect(analytics.name) {
        val page = AnalyticsSub(pageName = analytics.name)
        analyticsContract.trackPageView(Analytics(group = page, local = page))
    }
}

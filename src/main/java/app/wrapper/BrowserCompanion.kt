package app.wrapper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.screengrid.ScreenGridViewModel
import app.tracking.events.AnalyticsViewModel
import navigation2.DeploymentIdle

/** The screen grid's side effects on the environment switch and on analytics. */
object BrowserCompanion {
    /**
     * A pending deployment (any state but DeploymentIdle) is handed to
     * [onDeployment], then [refresh] sets the holder back to idle. The screen's page view is sent
     * once per screen, not again when the grid recomposes or is recreated.
     */
    @Composable
    fun navigate(
        refresh: () -> Unit,
        deploymentState: () -> Any?,
        onDeployment: (Any) -> Unit,
        analyticsViewModel: AnalyticsViewModel,
        gridViewModel: ScreenGridViewModel,
    ) {
        val state = deploymentState()
        LaunchedEffect(state) {
            if (state != null && state != DeploymentIdle) {
                onDeployment(state)
                refresh()
            }
        }
        LaunchedEffect(gridViewModel) {
            if (gridViewModel.markPageViewed()) analyticsViewModel.trackPageView(null)
        }
    }
}

package app.bravolia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.preferences.ui.PreferencesViewModel2
import app.session2.SessionListener
import app.tracking.events.AnalyticsContract

/**
 * Composed while the onboarding sheet is expanded after a footer choice (app/login/compose/PageSheetContent):
 * once the view model's session is signed in, hands the saved preferences to [onAction] and runs
 * [onSignIn], which collapses the sheet again.
 */
@Composable
fun CallbackHandler(
    viewModel: PreferencesViewModel2,
    analytics: AnalyticsContract,
    telemetry: SessionListener,
    onSignIn: () -> Unit,
    onAction: (Result<List<Any>?>) -> Unit,
) {
    val loggedIn by viewModel.tracker.isLoggedIn().collectAsState(initial = viewModel.tracker.isLoggedInNow())
    LaunchedEffect(loggedIn) {
        if (loggedIn) {
            onAction(Result.success(viewModel.savedPreferences))
            onSignIn()
        }
    }
}

/*
 * Renders an event page from the view model's state. A load is started for the url, then the
 * screen switches between a loading indicator, an error view whose retry reloads the same url, and
 * the loaded content. On success, a screen with components shows the event content, and an empty
 * screen shows its empty-data message if it has one. Screen analytics are tracked in both success
 * cases.
 */
package app.tallalor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.eventscreen.EventScreenContent
import app.navigation6.AnalyticsTracker
import sport.common.domain.ConfigState as ScreenState
import app.theme.Dimens
import app.theme.LocalAppTheme
import app.ui.EmptyDataMessage
import app.ui.ErrorContent
import app.ui.LoadingIndicator
import app.ui.TrackScreenAnalytics
import app.url.EventScreenActions
import app.url.EventViewModel
import com.google.firebase.perf.metrics.AddTrace
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@OptIn(ExperimentalComposeUiApi::class)
@AddTrace(name = "EventScreenComponent")
@Composable
fun EventScreen(
        url: String,
        innerPadding: PaddingValues,
        eventActions: EventScreenActions,
        modifier: Modifier = Modifier,
        viewModel: EventViewModel = koinViewModel(),
        analyticsTracker: AnalyticsTracker = koinInject()
) {
    // Reloads the screen whenever the url changes
    val loadUrl = remember(viewModel, url) { LoadUrlAction(viewModel, url) }
    // The effect restarts only when url changes, cancelling the previous run, so a plain
    // recomposition does not start another load.
    LaunchedEffect(url, block = loadUrl)

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and picks
    // up the latest state when it returns.
    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is ScreenState.Success -> {
            val screen = state.data
            if (!screen.components.isEmpty()) {
                // testTagsAsResourceId exposes the "events" test tag as a resource id, so UI
                // Automator tests can find this content.
                EventScreenContent(
                        screen,
                        analyticsTracker,
                        viewModel,
                        eventActions,
                        screen.currentSection,
                        innerPadding,
                        modifier
                                .fillMaxSize()
                                .semantics { testTagsAsResourceId = true }
                                .testTag("events"),
                        null
                )
            } else {
                val emptyDataMessage = screen.emptyDataMessage
                // With no components and no message, only the analytics call below runs for this
                // state.
                if (emptyDataMessage != null) {
                    EmptyDataMessage(
                            2131231621,
                            modifier.padding(bottom = Dimens.bottomPadding),
                            emptyDataMessage.logo.currentLogo(LocalAppTheme.current.isDarkTheme),
                            emptyDataMessage.text
                    )
                }
            }
            TrackScreenAnalytics(analyticsTracker, screen.analytics)
        }
        is ScreenState.Error -> ErrorContent(
                state.error,
                modifier.padding(bottom = Dimens.bottomPadding),
                { viewModel.loadUrl(url) }
        )
        is ScreenState.Loading -> LoadingIndicator(modifier)
    }
}

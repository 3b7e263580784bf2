package app.ralnovo

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.config2.SessionListener
import app.connection.StreamConnection
import app.model.EventCentreContext
import app.navigation6.AnalyticsTracker
import app.playback5.OttStreamAction
import app.shared.logDebug
import com.sky.sport.config.domain.ImageCropsConfig
import navigation2.NavigationClickHandler
import org.koin.compose.koinInject
import org.koin.androidx.compose.koinViewModel
import app.state.PlaybackViewModel

/**
 * The event centre's live-streams tab: the streams at the url its context names (the context's title) through
 * SoldaVanComponent, loaded again on resume; back leaves through [onBack]. A tapped stream's channel goes to the start's
 * SessionListener (app.playback5.OttStreamAction) and its link opens the live player route, as a
 * tile's live-stream link does (navigation2.NavigationClickHandler).
 */
@Composable
fun SoldaVan(
    imageCropsConfig: ImageCropsConfig,
    eventContext: EventCentreContext,
    onDeeplinkToTab: (String?) -> Unit,
    onBack: () -> Unit,
) {
    BackHandler { onBack() }
    val scope = rememberCoroutineScope()
    val sessionListener = koinInject<SessionListener>()
    val navigator = koinInject<AnalyticsTracker>()
    val viewModel = koinViewModel<PlaybackViewModel>()
    SoldaVanComponent(
        title = eventContext.title,
        scope = scope,
        connection = StreamConnection { result -> logDebug("Live streams loaded for ${eventContext.title}: ${result.data}") },
        // The tapped row's view model marks and starts the stream (OpenLiveStreamAction).
        onLiveStream = { stream ->
            OttStreamAction(sessionListener)(stream)
            NavigationClickHandler.handleClick(stream.channelName, stream, navigator, null, eventContext.analytics, null)
        },
        viewModel = viewModel,
        onRefresh = { viewModel.refresh(eventContext.title) },
    )
}

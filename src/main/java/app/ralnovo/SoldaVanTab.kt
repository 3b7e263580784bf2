package app.ralnovo

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.connection.StreamConnection
import app.model.EventCentreContext
import app.shared.logDebug
import com.sky.sport.config.domain.ImageCropsConfig

/**
 * The event centre's live-streams tab: the event's streams (loaded by its title) through
 * SoldaVanComponent; back leaves through [onBack].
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
    SoldaVanComponent(
        title = eventContext.title,
        scope = scope,
        connection = StreamConnection { result -> logDebug("Live streams loaded for ${eventContext.title}: ${result.data}") },
        // The tapped row's view model marks and starts the stream (OpenLiveStreamAction); the
        // event centre's own player, which would follow it, is not in the slice.
        onLiveStream = { stream -> logDebug("Live stream chosen: ${stream.channelId}") },
        onRefresh = {},
    )
}

package app.timeline

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.model.EventCentreContext
import app.player.TimelineComponent
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.coroutines.flow.Flow
import network.BrowserCompanion

/**
 * The event centre's timeline tab for the timeline at [url]: the timeline player's list
 * (TimelineComponent), which loads the timeline from [url] through its view model. Deep links of
 * its entries go to [onDeeplinkToTab]; back, once the list lets it go, leaves through [onBack].
 * The list keeps its own scroll state and reads no [events]; without [imageCropsConfig], images are
 * loaded from their own URLs.
 */
@Composable
fun TimelineContent(
    url: String,
    events: Flow<*>,
    eventContext: EventCentreContext,
    onDeeplinkToTab: (String) -> Unit,
    imageCropsConfig: ImageCropsConfig?,
    listState: LazyListState?,
    onBack: () -> Unit,
) {
    val browser = remember(url) { BrowserCompanion() }
    TimelineComponent(url, imageCropsConfig ?: ImageCropsConfig(""), browser, onDeeplinkToTab, Modifier, onAction = onBack)
}

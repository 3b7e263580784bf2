package app.player

import analytics.Analytics
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.state.PlayerViewModel
import app.timeline.TextItem
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig

/**
 * One clip of the timeline: its headline (a tap plays the clip, a long press toggles its full
 * screen), its duration and time, and the link back to where it came from. [image] is the
 * timeline's view model: the clip it is playing is marked selected.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ClipView(
    link: Component.Link.Video,
    headline: String,
    videoDuration: String,
    linkBack: Component.Link?,
    uniqueId: String,
    contentDescription: String,
    image: PlayerViewModel,
    onContentDescriptionActionLabel: () -> Unit,
    onLinkBack: (Component.Link) -> Unit,
    onSportEvent: () -> Unit,
    onHeadlineImage: () -> Unit,
    tele: Analytics?,
    componentConfig: ImageCropsConfig?,
    modifier: Modifier,
    displayTime: String?,
    badgeUrl: String?,
) {
    val isPlaying = image.source.collectAsState().value == uniqueId
    Column(modifier.padding(16.dp).semantics { selected = isPlaying }) {
        displayTime?.let { Text(it) }
        Text(
            headline,
            Modifier.testTag("ClipHeadline-$uniqueId").combinedClickable(
                onClickLabel = contentDescription,
                onClick = onContentDescriptionActionLabel,
                onLongClick = onSportEvent,
            ),
        )
        Text(videoDuration, Modifier.clickable(onClick = onHeadlineImage))
        if (linkBack != null) {
            Text(link.title ?: headline, Modifier.testTag("ClipLinkBack-$uniqueId").clickable { onLinkBack(linkBack) })
        }
    }
}

/** A text entry of the timeline: its time, headline and description. */
@Composable
fun TimelineTextItem(item: TextItem, onDeeplinkToTab: (String) -> Unit, modifier: Modifier) {
    Column(modifier.padding(16.dp)) {
        item.displayTime?.let { Text(it) }
        Text(item.headline)
        item.description?.let { Text(it) }
    }
}

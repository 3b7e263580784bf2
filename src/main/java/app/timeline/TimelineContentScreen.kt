package app.timeline

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.model.EventCentreContext
import com.sky.sport.config.domain.ImageCropsConfig
import kotlinx.coroutines.flow.Flow

/**
 * The event centre's timeline tab for the timeline at [url]: lists the entries [events] brings (a
 * list replaces the entries shown, a single entry is added to them). Text entries show their
 * headline and description; back leaves through [onBack].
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
    BackHandler { onBack() }
    // Keyed on the url, so another timeline starts from an empty list.
    val entries = remember(url) { mutableStateListOf<TimelineEventItem>() }
    LaunchedEffect(url, events) {
        events.collect { received ->
            when (received) {
                is TimelineEventItem -> entries.add(received)
                is List<*> -> {
                    entries.clear()
                    entries.addAll(received.filterIsInstance<TimelineEventItem>())
                }
            }
        }
    }
    LazyColumn(
        modifier = Modifier.testTag("TimelineContent").fillMaxWidth(),
        state = listState ?: rememberLazyListState(),
    ) {
        items(entries) { entry ->
            if (entry is TextItem) {
                Column(Modifier.fillMaxWidth().padding(16.dp).testTag("TimelineItem-${entry.uniqueId}")) {
                    Text(entry.headline)
                    entry.description?.let { Text(it) }
                }
            }
        }
    }
}

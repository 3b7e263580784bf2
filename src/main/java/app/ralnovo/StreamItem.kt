package app.ralnovo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.soldavan.Text as StreamText

/**
 * One row of the live-streams list: the stream's title, bold and marked selected when it is the
 * stream playing, with a spinner while that stream buffers. A tap calls [onClick].
 */
@Composable
fun StreamItem(item: StreamText, isSelected: Boolean, isBuffering: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth()
            .testTag("StreamItem_${item.uniqueId}")
            .semantics { selected = isSelected }
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.title,
            modifier = Modifier.weight(1f),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        )
        if (isSelected && isBuffering) {
            CircularProgressIndicator(Modifier.size(16.dp).testTag("StreamItemBuffering"))
        }
    }
}

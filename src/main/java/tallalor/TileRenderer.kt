package tallalor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Rows of an event screen's fixtures list. */
object TileRenderer {
    /** A section's date title, e.g. "Saturday 3 May", in [style] or else the theme's title style. */
    @Composable
    fun renderDateTitle(title: String, style: TextStyle?) {
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
                .semantics { heading() }
                .testTag("dateTitle"),
            color = LocalAppTheme.current.colors.onSurfaceColor,
            style = style ?: LocalAppTheme.current.typography.title,
        )
    }
}

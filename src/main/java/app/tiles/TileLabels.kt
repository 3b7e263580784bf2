/*
 * Draws a tile's overlay label as themed text on a filled background, taking its colours and label
 * style from the current app theme.
 */
package app.tiles

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Labels laid over tiles. */
object TileLabels {
    /** [text] on the label background, in the tag text colour. */
    @JvmStatic
    @Composable
    fun Label(text: String) {
        // The background comes before the padding, so the fill also covers the 4dp side and 2dp
        // top and bottom padding around the text.
        Text(
            text = text,
            modifier = Modifier.background(LocalAppTheme.current.colors.labelBackground).padding(horizontal = 4.dp, vertical = 2.dp),
            color = LocalAppTheme.current.colors.tagText,
            style = LocalAppTheme.current.typography.label,
        )
    }
}

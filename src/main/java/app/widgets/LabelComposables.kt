/*
 * Draws a theme-styled label above its value as a single accessibility node.
 */
package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.LocalAppTheme

/** Labelled texts. */
object LabelComposables {
    /** [label] above [text], read out together as "label text". */
    @JvmStatic
    @Composable
    fun LabelledText(text: String, label: String, modifier: Modifier) {
        // mergeDescendants makes the column one focusable node. The explicit description replaces
        // the two texts' own, so a screen reader announces the label and then the text only once.
        Column(modifier.semantics(mergeDescendants = true) { contentDescription = "$label $text" }) {
            // Colours and styles are read from LocalAppTheme, so both texts follow whichever theme
            // is provided.
            Text(label, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.label)
            Text(text, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.body)
        }
    }
}

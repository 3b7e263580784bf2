package app.liveevent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppTheme

/** Pieces of the live event tile. */
object LiveTallaLorComposables {
    /** The live event's label, bold in the highlight colour. */
    @JvmStatic
    @Composable
    fun LiveEventLabel(text: String) {
        Text(
            text = text,
            color = LocalAppTheme.current.colors.highlight,
            style = LocalAppTheme.current.typography.label.copy(fontWeight = FontWeight.Bold),
        )
    }
}

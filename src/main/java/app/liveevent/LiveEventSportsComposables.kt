package app.liveevent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.LocalAppTheme

/** The sports data of the live event tile. */
object LiveEventSportsComposables {
    /** The sport's name under the live event. */
    @JvmStatic
    @Composable
    fun SportsLabel(text: String) {
        Text(text = text, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.label)
    }
}

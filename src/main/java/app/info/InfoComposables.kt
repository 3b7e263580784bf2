package app.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppTheme

/** Information rows. */
object InfoComposables {
    /** A row with [label] at the start and [text] at the end. */
    @JvmStatic
    @Composable
    fun InfoRow(text: String, label: String, modifier: Modifier) {
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.body)
            Text(text, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.body)
        }
    }

    /** A line of information text. */
    @JvmStatic
    @Composable
    fun InfoText(text: String) {
        Text(text, color = LocalAppTheme.current.colors.textPrimary, style = LocalAppTheme.current.typography.body)
    }

    /** A caption under information text, in the smaller label style. */
    @JvmStatic
    @Composable
    fun InfoCaption(text: String) {
        Text(text, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.label)
    }
}

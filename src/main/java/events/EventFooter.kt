package events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalAppTheme

/** The footer link under a competition's fixtures ("All fixtures" and the like). */
object EventFooter {
    /** [text] at the end of the row, underlined as a link, announced as [audioDescription] when given. */
    @Composable
    fun renderEventFooter(audioDescription: String?, text: String, modifier: Modifier) {
        val described = if (audioDescription != null) modifier.semantics { contentDescription = audioDescription } else modifier
        Text(
            text = text,
            modifier = described.fillMaxWidth(),
            color = LocalAppTheme.current.colors.onSurfaceColor,
            textAlign = TextAlign.End,
            style = LocalAppTheme.current.typography.body.copy(textDecoration = TextDecoration.Underline),
        )
    }
}

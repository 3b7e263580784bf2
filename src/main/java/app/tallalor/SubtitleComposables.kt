package app.tallalor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** The event subtitle over a round's matches (the Kotlin form of SubtitleComposables.java's SubtitleText). */
object SubtitleComposables {
    /** [text] full width on the theme background, padded 16dp but at the top; nothing when null. */
    @JvmStatic
    @Composable
    fun SubtitleText(text: String?) {
        if (text == null) return
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalAppTheme.current.colors.backgroundColor)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .semantics { heading() }
                .testTag("subtitle-$text"),
            color = LocalAppTheme.current.colors.onSurfaceColor,
            textAlign = TextAlign.Start,
            style = LocalAppTheme.current.typography.label.copy(fontWeight = FontWeight.Bold),
        )
    }

    /** [text] without the background, padded 16dp at the sides and 10dp above; nothing when null. */
    @JvmStatic
    @Composable
    fun SubtitleTextInset(text: String?) {
        if (text == null) return
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                .semantics { heading() }
                .testTag("subtitle-$text"),
            color = LocalAppTheme.current.colors.onSurfaceColor,
            textAlign = TextAlign.Start,
            style = LocalAppTheme.current.typography.label.copy(fontWeight = FontWeight.Bold),
        )
    }
}

package app.common

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppTheme

/** Composables shared by the screens. */
object CommonComposables {
    /** A section's title, marked as a heading; [padded] adds the page's 16dp start and end padding. */
    @JvmStatic
    @Composable
    fun SectionTitle(title: String, modifier: Modifier = Modifier, padded: Boolean = false) {
        Text(
            title,
            modifier.then(if (padded) Modifier.padding(horizontal = 16.dp) else Modifier).semantics { heading() },
            color = LocalAppTheme.current.colors.textPrimary,
            style = LocalAppTheme.current.typography.title.copy(fontWeight = FontWeight.Bold),
        )
    }

    /** [text] at a font size of [size] sp (its restart lambda is app/compose/TextSizeLambda). */
    @JvmStatic
    @Composable
    fun ScaledText(text: String, modifier: Modifier = Modifier, size: Float) {
        Text(text, modifier, color = LocalAppTheme.current.colors.textPrimary, fontSize = size.sp)
    }
}

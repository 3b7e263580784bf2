package app.swatches

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.LocalAppTheme

/** Colour swatches. */
object SwatchComposables {
    /** The name under a swatch. */
    @JvmStatic
    @Composable
    fun SwatchLabel(text: String) {
        Text(text = text, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.label)
    }
}

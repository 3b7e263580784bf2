package app.swatches

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** Colour swatches. */
object SwatchComposables {
    /** The name under a swatch. */
    @JvmStatic
    @Composable
    fun SwatchLabel(text: String) {
        Text(text = text, color = LocalAppTheme.current.colors.onSurfaceColor, style = LocalAppTheme.current.typography.label)
    }

    /** A square filled with [color] (the packed colour LongDispatchLambda replays). */
    @JvmStatic
    @JvmName("ColorSwatch")
    @Composable
    fun ColorSwatch(color: Color) {
        Box(Modifier.size(24.dp).background(color))
    }
}

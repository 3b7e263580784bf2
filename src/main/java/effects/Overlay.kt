package effects

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppTheme

/** The outline drawn over a borderless button: the 4 dp rounded edge in the theme's line colour. */
@Composable
fun overlayModifier(modifier: Modifier): Modifier =
    modifier.border(1.dp, LocalAppTheme.current.colors.defaultLineColor(), RoundedCornerShape(4.dp))

/** Draws [modifier] (an [overlayModifier]) over what the box drew before it. */
@Composable
fun Overlay(modifier: Modifier) {
    Box(modifier)
}

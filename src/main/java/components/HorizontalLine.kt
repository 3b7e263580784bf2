package components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A thin horizontal rule between rows; a zero thickness draws a hairline of one pixel. */
@Composable
fun HorizontalLine(modifier: Modifier, thickness: Dp = 0.dp, color: Color) {
    HorizontalDivider(modifier, if (thickness == 0.dp) Dp.Hairline else thickness, color)
}

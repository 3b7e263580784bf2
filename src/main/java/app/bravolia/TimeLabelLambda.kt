/*
 * Renders one centered, bold, single-line time string. The box has a 6dp start gap, a rounded
 * fillBackground and a 1dp border in the given color. Width and height are fixed multiples of the
 * system font scale, and the time string doubles as the test tag.
 */
package app.bravolia

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.background.BackgroundFill
import app.modifiers.fillBackground
import theming.LocalAppTheme

// Draws a time in a bordered box whose size follows the font scale.
class TimeLabelLambda(
    @JvmField val background: BackgroundFill,
    @JvmField val borderColor: Long,
    @JvmField val textColor: Long,
) {

    @Composable
    operator fun invoke(time: String) {
        run {
            val startPadded = Modifier.padding(start = 6.dp)
            // Radius 2 feeds both fillBackground and, as 2dp, the border shape, so their corners
            // match.
            val cornerRadius = 2
            val withBackground = startPadded.fillBackground(background, cornerRadius)
            val borderShape = RoundedCornerShape(cornerRadius.dp)
            // The border follows the padding in the chain, so it sits inside the 6dp start gap
            // rather than around it.
            val bordered = withBackground.border(1.dp, Color(borderColor), borderShape)
            val configuration = LocalConfiguration.current
            // For example, at fontScale 1.3 the box is 117dp by 28.6dp. wrapContentSize then
            // centers the text inside that box.
            val labelModifier = bordered
                .width(90.dp * configuration.fontScale)
                .height(22.dp * configuration.fontScale)
                .wrapContentSize(Alignment.Center)
                .testTag(time)
            val style = LocalAppTheme.current.typography.label.copy(fontWeight = FontWeight.Bold)
            Text(time, labelModifier, Color(textColor), textAlign = TextAlign.Center, maxLines = 1, style = style)
        }
    }
}

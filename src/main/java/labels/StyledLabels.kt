package labels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** A label made of two texts, each in its own style. */
object StyledLabels {
    /** [label] in [labelStyle] followed by [value] in [valueStyle], both in [color] (a packed Compose colour). */
    @JvmStatic
    @Composable
    fun renderStyledLabel(color: Long, labelStyle: TextStyle, valueStyle: TextStyle, label: String, value: String, modifier: Modifier) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = Color(color.toULong()), style = labelStyle)
            Text(value, color = Color(color.toULong()), style = valueStyle)
        }
    }
}

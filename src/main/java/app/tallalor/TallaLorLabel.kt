package app.tallalor

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A table's "last updated" line: the label, then the date. [modifier] and [color] fall back to
 * the plain modifier and the current text colour when null.
 */
@Composable
fun TallaLorLabel(label: String, date: String, modifier: Modifier?, color: Color?) {
    Row(modifier ?: Modifier) {
        Text(text = label, color = color ?: Color.Unspecified)
        Text(text = date, color = color ?: Color.Unspecified, modifier = Modifier.padding(start = 4.dp))
    }
}

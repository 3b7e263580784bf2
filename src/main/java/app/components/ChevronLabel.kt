package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** A label, followed by a chevron when [showChevron] (the label leads somewhere). [style] null: the current text style. */
@Composable
fun ChevronLabel(label: String, showChevron: Boolean, style: TextStyle?) {
    Row(Modifier, verticalAlignment = Alignment.CenterVertically) {
        if (style != null) Text(label, style = style) else Text(label)
        if (showChevron) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

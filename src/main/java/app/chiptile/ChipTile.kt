package app.chiptile

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.navigation4.ChipNavItem
import app.theme.LocalAppTheme

/**
 * One chip of a chip row: the chip's text in a rounded outline. The chip is announced by
 * [contentDescription] (its text and its place in the row, "n of m"); a tap calls [onClick] with
 * the row's [title]. [modifier] null: the plain modifier.
 */
@Composable
fun ChipTile(
    chip: ChipNavItem,
    contentDescription: String,
    title: String,
    onClick: (Any?) -> Unit,
    modifier: Modifier?,
) {
    val colors = LocalAppTheme.current.colors
    Text(
        text = chip.text,
        color = colors.textPrimary,
        style = LocalAppTheme.current.typography.label,
        modifier = (modifier ?: Modifier)
            .border(1.dp, colors.defaultLineColor(), RoundedCornerShape(16.dp))
            .clickable { onClick(title) }
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .semantics { this.contentDescription = contentDescription },
    )
}

/*
 * Draws a theme-tinted icon followed by a chevron label in one row.
 */
package app.tile

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.components.ChevronLabel
import app.theme.LocalTheme

@Composable
fun LabelWithIcon(label: String, showChevron: Boolean, modifier: Modifier) {
    // The row aligns its children to the top, but the icon overrides this and sits centred
    // vertically beside the label.
    Row(
        modifier,
        verticalAlignment = Alignment.Top
    ) {
        val theme = LocalTheme.current
        Icon(
            painterResource(id = 2131231631),
            contentDescription = "",
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = theme.colors.iconTint()
        )
        // The label takes the row's remaining content after the icon, with null as its third
        // argument.
        ChevronLabel(label, showChevron, null)
    }
}

/*
 * Shows a bold time label, optionally preceded by a small dot divider, with the label's colour set
 * by the channel flag.
 */
package app.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalTheme
import app.util.DividerDot

@Composable
fun TimeText(
    time: String,
    showDivider: Boolean,
    webiNowEnabledForChannel: Boolean
) {
    val themeGlobal = LocalTheme.current
    val timeTextStyle = themeGlobal.typography.timeStyle()

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The padding comes before the size, so the dot is 2dp square with 8dp of space after it,
        // and it is centred vertically despite the row's top alignment.
        if (showDivider) {
            DividerDot(
                Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = 8.dp)
                    .size(2.dp),
                2.dp,
                themeGlobal.colors.textPrimary()
            )
        }
        // Colour and weight go onto a copy of the theme's time style, so the text turns to the
        // highlight colour when the channel flag is set while the dot always stays primary, and
        // the weight is Bold whatever the base style says.
        Text(
            text = time,
            style = timeTextStyle.copy(
                color = if (webiNowEnabledForChannel) themeGlobal.colors.textHighlight() else themeGlobal.colors.textPrimary(),
                fontWeight = FontWeight.Bold
            )
        )
    }
}

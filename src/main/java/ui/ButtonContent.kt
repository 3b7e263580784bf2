/*
 * Fills a button's row with the localized welcome text, drawn in black with the button style from
 * the current LocalSkyTheme typography. Both the string and the theme are read during composition.
 */
package ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.sky.sport.group.R
import com.sky.sport.group.ui.ui.LocalSkyTheme

internal val ButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.welcome),
        color = Color.Black,
        style = LocalSkyTheme.current.typography.button )
}

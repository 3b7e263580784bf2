package ui

import S.y3_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import q0.v_2
import theme.LocalSkyTheme

/**
 * Button row content showing the welcome string in the current LocalSkyTheme button typography.
 */
internal val ButtonContent: @Composable RowScope.() -> Unit = {
    y3_2.b(
        text = stringResource(R.string.welcome),
        color = v_2.e,
        style = LocalSkyTheme.current.typography.buttonLabel )
}

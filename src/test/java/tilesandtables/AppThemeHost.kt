package tilesandtables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppTheme
import app.theme.LocalAppTheme
import com.sky.sport.group.ui.ui.SkyGlobal

/** Test helper: [content] inside the design theme and an app theme with a dark surface, as the shell provides them. */
@Composable
fun AppThemed(content: @Composable () -> Unit) {
    val theme = AppTheme(
        AppTheme.Theme.Default,
        AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFF101820, 0xFF202A3A, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF),
    )
    SkyGlobal { CompositionLocalProvider(LocalAppTheme provides theme) { content() } }
}

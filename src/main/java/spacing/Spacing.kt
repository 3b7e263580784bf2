package spacing

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The page's horizontal padding for the current window width: 16dp up to 600dp, 24dp up to 840dp,
 * 32dp beyond (the same cutoffs as app.theme2.WindowSizing.horizontalPadding).
 */
@Composable
fun horizontalPadding(): Dp {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    return when (screenWidthDp) {
        in 0..600 -> 16.dp
        in 601..840 -> 24.dp
        else -> 32.dp
    }
}

package insets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** The height of the system navigation bar at the bottom of the window. */
@Composable
fun navigationBarHeight(): Dp = with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }

/** Empty space as tall as the navigation bar, so content above it is not covered. */
@Composable
fun NavigationBarSpacer(height: Dp) {
    Spacer(Modifier.height(height))
}

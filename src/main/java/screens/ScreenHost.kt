@file:JvmName("ScreenHost")

package screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.group.ui.presentation.SkyTheme

/** Hosts a root screen: the whole window on the theme's background. */
@Composable
fun showScreen(content: @Composable () -> Any?) {
    Surface(modifier = Modifier.fillMaxSize(), color = SkyTheme.skyColors.coreBackground) {
        content()
    }
}

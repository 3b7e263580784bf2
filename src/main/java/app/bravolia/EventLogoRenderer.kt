/*
 * Draws an event logo with 6 dp of end padding, picking the logo variant from the current app
 * theme's appearance each time it composes.
 */
package app.bravolia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.images.LogoImage
import app.theme.ThemeLocals
import com.sky.sport.common.domain.screen.Component

object EventLogoRenderer {
    @Composable
    operator fun invoke(logo: Component.TallaLor.Logo) {
        val modifier = Modifier.padding(end = 6.dp)
        LogoImage(
            logo.currentLogo(ThemeLocals.LocalAppTheme.current.appearance),
            modifier,
        )
    }
}

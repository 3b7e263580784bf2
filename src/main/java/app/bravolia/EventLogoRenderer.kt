package app.bravolia

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.images.LogoImage
import app.theme.AppTheme
import app.theme.ThemeLocals
import com.sky.sport.common.domain.screen.Component

object EventLogoRenderer : (Component.TallaLor.Logo, Composer, Int) -> Unit {
    /**
     * Reads the app theme on each call, so the logo follows the current appearance.
     */
    override fun invoke(logo: Component.TallaLor.Logo, composer: Composer, changed: Int) {
        // Keeps 6 dp between the logo and whatever follows it.
        val modifier = Modifier.padding(end = 6.dp)
        LogoImage(
            logo.currentLogo((composer.consume(ThemeLocals.LocalAppTheme) as AppTheme).appearance),
            modifier,
            0F,
            composer,
            48,
            4
        )
    }
}

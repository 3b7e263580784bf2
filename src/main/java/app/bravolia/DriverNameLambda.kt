package app.bravolia

import R0.L_2
import S.y3_2
import X.p_2
import com.sky.sport.common.domain.screen.Component
import theme.AppTheme
import theming.LocalAppTheme

// Draws a driver's name, tagged with the driver's name for tests.
class DriverNameLambda(
    @JvmField val driver: Component.TallaLor.Driver,
    @JvmField val color: Long,
) : (String, p_2, Int) -> Unit {

    override fun invoke(name: String, composer: p_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(name)) 4 else 2
        }
        // 0x13 is 19. It yields 18 only when the name's unchanged bit (2) and bit 16 are set and
        // bit 1 is clear.
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.M()
        } else {
            // The test tag uses driver.name, while the drawn text uses the name argument.
            val nameModifier = androidx.compose.ui.platform.a_2.a(j0.m.a, driver.name)
            val style = L_2.a(
                (composer.k(LocalAppTheme) as AppTheme).typography.label,
                0L, 0L, W0.y_2.g, null, 0L, 0, 0L, null, null, 16777211,
            )
            y3_2.b(
                name, nameModifier, color, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, style,
                composer, dirty and 0xe, 3120, 55288,
            )
        }
    }
}

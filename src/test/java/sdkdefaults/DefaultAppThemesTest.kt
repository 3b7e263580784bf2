/*
 * Runs the same checks on the light and dark themes from defaultAppThemes, then pins the dark
 * overlay's start color.
 */
package sdkdefaults

import com.sky.sport.common.utils.defaultAppThemes
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SizeProvider

/** The default top-navigation themes: a transparent background under a radial gradient that fades out. */
class DefaultAppThemesTest {
    @Test fun bothThemesFadeTheirGradientRadiallyOverATransparentBackground() {
        val themes = defaultAppThemes()
        for (theme in listOf(themes.light, themes.dark)) {
            assertEquals("#00000000", theme.backgroundColor.mainColor)
            val gradient = theme.backgroundOverlayColor as GradientBackgroundColor
            assertEquals(SizeProvider.RADIAL, gradient.direction)
            // The main color is the start color with its last two characters replaced by "00"; the
            // dark "#002A9166" gives "#002A9100".
            assertEquals(gradient.startColor.dropLast(2) + "00", gradient.mainColor)
        }
        assertEquals("#002A9166", (themes.dark.backgroundOverlayColor as GradientBackgroundColor).startColor)
    }
}

package tabs

import S.Z2_2
import S.b3_2
import X.W0_2
import X.a0_2
import X.p_2
import app.navigation4.MaterialThemeParams
import colors.ColorConvert
import j0.m
import q0.v_2
import sport.common.domain.GradientBackgroundColor
import theme.AppTheme
import themelocal.ThemeLocals

class TabIndicatorLambda(
    val selectedIndex: Int,
    val indicatorWidth: a0_2,
    val tabColor: MaterialThemeParams?,
    val backgroundColor: MaterialThemeParams
) : Um.f_2 {
    override fun invoke(tabPositions: Any?, composer: Any?, changed: Any?): Any? {
        val positions = tabPositions as List<*>
        val composerImpl = composer as p_2
        val flags = (changed as Number).toInt()
        // When the bits tested by 6 are unset, the result of f(positions) decides which extra bit
        // is merged in before the skip test below.
        val dirty = if ((flags and 6) == 0) flags or (if (composerImpl.f(positions)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && composerImpl.z()) {
            composerImpl.M()
        } else {
            val modifierRoot = m.a
            // selectedIndex must be a valid index into positions, or this throws
            // IndexOutOfBoundsException.
            val currentTabPosition = positions[selectedIndex] as Z2_2
            val width: W0_2 = indicatorWidth
            // Each S call here is closed by a matching q(false) before the next one opens.
            composerImpl.S(696029254)
            // Indicator height in dp, also used to halve widths when centring the indicator under the tab.
            val indicatorHeight = 2f
            // Centres the indicator under the tab: b/2 + a - width/2. For example, a=40, b=100 and
            // width=60 give 50+40-30 = 60.
            val animatedOffset = x.g_2.a(
                currentTabPosition.b / indicatorHeight + currentTabPosition.a - (width.value as f1.e_2).a / indicatorHeight,
                x.d_2.r(0, 0, null, 7), "", null, composerImpl,
                432, 8
            )
            val indicatorModifier = androidx.compose.foundation.layout.d_2.m(
                androidx.compose.foundation.layout.a_2.d(
                    androidx.compose.foundation.layout.d_2.p(
                        androidx.compose.foundation.layout.d_2.d(modifierRoot, 1.0f), j0.b_2.g, 2),
                    (animatedOffset.value as f1.e_2).a),
                (width.value as f1.e_2).a)
            composerImpl.q(false)
            val tabColor = this.tabColor
            // Gradient indicator when the tab colour has a background, otherwise a solid line.
            if (tabColor?.background != null) {
                composerImpl.S(130614320)
                val indicator = b3_2.a
                // The background is assumed to be a GradientBackgroundColor; another type throws
                // ClassCastException.
                val gradientColors = arrayOf(
                    v_2(ColorConvert.parseColor((tabColor.background as GradientBackgroundColor).startColor)),
                    v_2(ColorConvert.parseColor((tabColor.background as GradientBackgroundColor).endColor))
                )
                val brush = Z5.a_2.z(Hm.p_2.O0(gradientColors))
                // Only the top two corners are rounded.
                val topRadius = 20f
                val bottomRadius = 0f
                indicator.a(
                    androidx.compose.foundation.a_2.a(
                        indicatorModifier, brush,
                        J.e_2.b(topRadius, topRadius, bottomRadius, bottomRadius), 4),
                    indicatorHeight, v_2.k, composerImpl, 432, 0
                )
                composerImpl.q(false)
            } else {
                composerImpl.S(131512421)
                val indicator = b3_2.a
                val lineColor = backgroundColor.lineColor
                val parsedColor: v_2? = if (lineColor != null) v_2(ColorConvert.parseColor(lineColor)) else null
                composerImpl.S(974076656)
                // Falls back to the theme's default line colour when no lineColor is set.
                val color = parsedColor?.a
                    ?: (composerImpl.k(ThemeLocals.localAppTheme) as AppTheme).colors.defaultLineColor()
                composerImpl.q(false)
                indicator.a(indicatorModifier, indicatorHeight, color, composerImpl, 48, 0)
                composerImpl.q(false)
            }
        }
        return Gm.E_2.a
    }
}

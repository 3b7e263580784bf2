package app.bravolia

import R0.L_2
import S.y3_2
import X.p_2
import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import brush.Brushes
import fill.BackgroundFill
import theme.AppTheme
import theming.LocalAppTheme

// Draws a time in a bordered box whose size follows the font scale.
class TimeLabelLambda(
    @JvmField val background: BackgroundFill,
    @JvmField val borderColor: Long,
    @JvmField val textColor: Long,
) : (String, p_2, Int) -> Unit {

    override fun invoke(time: String, composer: p_2, changed: Int) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(time)) 4 else 2
        }
        if ((dirty and 0x13) == 18 && composer.z()) {
            composer.M()
        } else {
            val startPadded = androidx.compose.foundation.layout.b_2.l(j0.m.a, 6f, 0.0f, 0.0f, 0.0f, 14)
            val brush = Brushes.toBrush(background)
            val cornerRadius = 2f
            // Background and border each use their own shape, built with an equal 2 radius on all
            // four corners.
            val corner = J.b_2(cornerRadius)
            val withBackground = androidx.compose.foundation.a_2.a(
                startPadded, brush, J.d_2(corner, corner, corner, corner), 4,
            )
            val borderCorner = J.b_2(cornerRadius)
            val borderShape = J.d_2(borderCorner, borderCorner, borderCorner, borderCorner)
            // Draws a border 1 wide in borderColor over the background.
            val bordered = lf.a_2.h(withBackground, 1f, borderColor, borderShape)
            val configurationLocal = AndroidCompositionLocals_androidKt.a
            // 90 and 22 are both multiplied by fontScale, so at a fontScale of 1.5 they become 135
            // and 33. The time text also serves as the test tag.
            val labelModifier = androidx.compose.ui.platform.a_2.a(
                androidx.compose.foundation.layout.d_2.o(
                    androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.m(
                            bordered,
                            90 * (composer.k(configurationLocal) as Configuration).fontScale,
                        ),
                        22 * (composer.k(configurationLocal) as Configuration).fontScale,
                    ),
                    j0.b_2.W,
                    false,
                    2,
                ),
                time,
            )
            val style = L_2.a(
                (composer.k(LocalAppTheme) as AppTheme).typography.label,
                0L, 0L, W0.y_2.g, null, 0L, 0, 0L, null, null, 16777211,
            )
            val align = c1.i_2(3)
            // Forwards only the time's change bits (dirty and 0xe) to the text call.
            y3_2.b(
                time, labelModifier, textColor, 0L, null, null, null, 0L, null, align, 0L, 0, false, 1, 0, null, style,
                composer, dirty and 0xe, 3456, 52728,
            )
        }
    }
}

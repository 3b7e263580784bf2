// Stand-in for compose-ui's TextStyle.copy in its decompiled form (unset arguments as 0L/0/null) under the name app/util2/AppHelpers.kt calls.
package textstyle

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

object TextStyle {
    /** A copy of [base] with [color] and each argument that is set (a TextUnit, a weight, a non-zero alignment). */
    @Suppress("UNUSED_PARAMETER")
    fun copy(
        base: androidx.compose.ui.text.TextStyle,
        color: Color,
        fontSize: Any,
        fontWeight: FontWeight?,
        fontFamily: FontFamily?,
        letterSpacing: Any,
        textAlign: Int,
        lineHeight: Any,
        textDecoration: Any?,
        shadow: Any?,
        defaults: Int,
    ): androidx.compose.ui.text.TextStyle = base.copy(
        color = color,
        fontSize = (fontSize as? TextUnit) ?: base.fontSize,
        fontWeight = fontWeight ?: base.fontWeight,
        fontFamily = fontFamily ?: base.fontFamily,
        textAlign = if (textAlign == 0) base.textAlign else TextAlign.values().getOrElse(textAlign - 1) { base.textAlign },
        lineHeight = (lineHeight as? TextUnit) ?: base.lineHeight,
    )
}

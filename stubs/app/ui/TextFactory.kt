// Stand-in for material3's Text under the name decompiled app/util2/AppHelpers.kt calls with an explicit composer (the decompiled default arguments are dropped).
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import runtime.invokeComposable
import textalign.TextAlignment

object TextFactory {
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String,
        modifier: Modifier,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: TextAlignment?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val align = textAlign?.toTextAlign()
        composer.invokeComposable {
            // Only text, modifier, alignment and style reach Text; color, fontSize, maxLines,
            // overflow and the rest are ignored, though material3's Text applies them.
            if (align != null) Text(text, modifier, textAlign = align, style = style) else Text(text, modifier, style = style)
        }
    }
}

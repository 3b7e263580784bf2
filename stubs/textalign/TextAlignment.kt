// Stand-in for compose-ui's TextAlign boxed from its int value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End), as decompiled app/util2/AppHelpers.kt builds it.
package textalign

import androidx.compose.ui.text.style.TextAlign

class TextAlignment(val value: Int) {
    fun toTextAlign(): TextAlign = TextAlign.values().getOrElse(value - 1) { TextAlign.Unspecified }
}

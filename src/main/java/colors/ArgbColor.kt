package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The colour as the "#AARRGGBB" string the background models hold.
 */
fun Color.toArgbColor(): String = String.format("#%08X", toArgb())

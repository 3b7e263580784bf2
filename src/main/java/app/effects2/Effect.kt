/*
 * Holds one drawable effect: its tint colour, its placement bounds and its outline path.
 */
package app.effects2

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

data class Effect(val tint: Color, val bounds: Rect, val path: Path)

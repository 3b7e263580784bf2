package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Fixed spacing between the items of rails. */
object Spacing {
    /** Gap between two entity buttons of the preferences rail (the small spacing step). */
    val railItemSpacing: Dp = 12.dp
}

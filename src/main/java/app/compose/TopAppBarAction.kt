/*
 * Holds one top app bar action: its icon, click callback, accessibility description and a test tag
 * that defaults to "share".
 */
package app.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class TopAppBarAction @Suppress("RedundantVisibilityModifier") public constructor(
    val image: ImageVector,
    val onClick: () -> Unit,
    val testTag: String = "share",
    val contentDescription: String,
)

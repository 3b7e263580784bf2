package ui.entity

import androidx.compose.ui.graphics.Color
import com.sky.sport.group.ui.presentation.SkyColor

// The entity buttons read the theme's colours under these names; each is the theme colour of the
// same role (entity button, rail add/edit/placeholder button).

/** Diagonal fill of entity buttons. */
val SkyColor.secondaryBrushes: List<Color> get() = entityButtonBackground

/** Diagonal fill of the add button. */
val SkyColor.stateLayerColors: List<Color> get() = railAddButtonBackground

/** Solid fill of the edit button. */
val SkyColor.surfaceContainerLowestColor: Color get() = railEditButtonBackground

/** Solid fill of a placeholder slot. */
val SkyColor.placeholderColor: Color get() = railPlaceholderButtonBackground

/** The two glow colours around an entity button. */
val SkyColor.gradientBrushes: List<Color> get() = entityButtonShadowColor

/** Border of an entity button. */
val SkyColor.entityBorderColor: Color get() = entityButtonBorderTint

/** Border of the edit button. */
val SkyColor.focusedOverlayColor: Color get() = railEditButtonBorderTint

/** Icon tint of the edit button. */
val SkyColor.surfaceContainerColor: Color get() = railEditButtonIconTint

/** Icon tint of the add button. */
val SkyColor.surfaceDimColor: Color get() = railAddButtonIconTint

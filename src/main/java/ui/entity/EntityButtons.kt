/*
 * Renders a 48dp circular entity button for a screen component, styled by the EntityType that
 * entityTypeOf derives from that component. ShowEntityWithDefaults forwards to ShowEntityWithIcon,
 * which passes EntityIconContent's Content as the inner slot of ShowEntityContent.
 * ShowEntityContent reads the current theme to pick the background, glow, border and click
 * handling, then draws the slot centred in a Box. EntityIconContent also calls entityTypeOf, so
 * the button styling and the icon tint agree on which EntityType a component has.
 */
package ui.entity

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import sport.common.domain.Color2 as BackgroundColor
import sport.common.domain.GradientBackgroundColor
import sport.common.domain.SizeProvider as GradientType
import sport.common.domain.SolidBackgroundColor
import colors.toArgbColor
import com.sky.sport.group.ui.presentation.SkyColor as DefaultColorScheme
import colorschemes.GradientColorScheme
import com.sky.sport.common.domain.screen.Component
import extensions.glowBorder
import modifiers.withBackground
import com.sky.sport.group.ui.ui.LocalSkyTheme as LocalSkyThemeGlobal

@Composable
fun ShowEntityWithDefaults(
    component: Component,
    modifier: Modifier,
    dispatch: ((EntityType) -> Unit)?
) {
    ShowEntityWithIcon(component, modifier, dispatch)
}

@Composable
fun ShowEntityWithIcon(
    component: Component,
    modifier: Modifier,
    dispatch: ((EntityType) -> Unit)?
) {
    val eventiconModel = EntityIconContent(component = component)
    ShowEntityContent(component, modifier, dispatch) {
        with(eventiconModel) {
            Content()
        }
    }
}


/**
 * Only the first two colours are used, as the start and end of a diagonal gradient, so the list
 * needs at least two entries and any further ones are ignored.
 */
fun createDiagonalBrush(colorsList: List<Color>): GradientBackgroundColor {
    return GradientBackgroundColor(
        GradientType.DIAGONAL,
        colorsList[0].toArgbColor(),
        colorsList[1].toArgbColor()
    )
}

@Composable
fun ShowEntityContent(
    component: Component,
    modifier: Modifier,
    dispatch: ((EntityType) -> Unit)?,
    content: @Composable BoxScope.() -> Unit
) {
    val entityType = entityTypeOf(component)
    // The background is chosen by component kind. For example, an EntityIconButton whose icon is
    // "add" gets a diagonal gradient from the stateLayerColors, while "edit" or any other name
    // gets a solid surfaceContainerLowestColor.
    val backgroundColor: BackgroundColor = when (component) {
        is Component.EntityButton, is Component.EntityButtonPreference -> {
            createDiagonalBrush(LocalSkyThemeGlobal.current.colors.secondaryBrushes)
        }

        is Component.EntityIconButton -> {
            if (entityType == EntityType.EDIT) {
                SolidBackgroundColor(LocalSkyThemeGlobal.current.colors.surfaceContainerLowestColor.toArgbColor())
            } else {
                createDiagonalBrush(LocalSkyThemeGlobal.current.colors.stateLayerColors)
            }
        }

        else -> {
            SolidBackgroundColor(LocalSkyThemeGlobal.current.colors.placeholderColor.toArgbColor())
        }
    }


    // Only an ENTITY button under a GradientColorScheme gets glow borders, a wide 12dp one from
    // gradientBrushes[0] and a narrow 4dp one from gradientBrushes[1], so that list needs two
    // entries in that case. Every other button is clipped to a circle instead.
    val gradientScheme = entityType == EntityType.ENTITY && LocalSkyThemeGlobal.current.colors is GradientColorScheme
    val gradientBrushList = LocalSkyThemeGlobal.current.colors.gradientBrushes
    var newModifier = if (gradientScheme) {
        modifier
            .size(48.dp)
            .glowBorder(
                borderWidth = 12.dp,
                color = gradientBrushList[0],
                shape = CircleShape
            ).glowBorder(
                borderWidth = 4.dp,
                color = gradientBrushList[1],
                shape = CircleShape
            )
    } else {
        modifier.size(48.dp)
            .clip(CircleShape)
    }
    // The background is added after the size and the glow or clip, so it is drawn inside those
    // bounds.
    newModifier = newModifier.withBackground(backgroundColor)

    // ENTITY gets a 1dp entityBorderColor ring only under DefaultColorScheme, and EDIT always gets
    // a focusedOverlayColor ring. ADD, ENTITY_PREFERENCE and PLACEHOLDER get no border.
    newModifier = when (entityType) {
        EntityType.ENTITY -> {
            if (LocalSkyThemeGlobal.current.colors is DefaultColorScheme) {
                newModifier.border(
                    width = 1.dp,
                    color = LocalSkyThemeGlobal.current.colors.entityBorderColor,
                    shape = CircleShape
                )
            } else {
                newModifier
            }
        }
        EntityType.EDIT -> {
            newModifier.border(
                width = 1.dp,
                color = LocalSkyThemeGlobal.current.colors.focusedOverlayColor,
                shape = CircleShape
            )
        }
        else -> newModifier
    }

    // Placeholders stay inert, and so does any button without a dispatch. The handler is
    // remembered with dispatch and entityType as keys, so a new lambda is made only when one of
    // them changes.
    if (entityType != EntityType.PLACEHOLDER && dispatch != null) {
        val onClick: () -> Unit = remember(dispatch, entityType) { { dispatch(entityType) } }
        newModifier = newModifier.clickable(onClick = onClick)
    }

    Box(
        modifier = newModifier,
        contentAlignment = Alignment.Center,
        ) {
        content()
    }
}

/**
 * The icon name is matched case-insensitively, so "add" and "Add" both map to ADD. Any other name
 * maps to EDIT, and components of any other kind map to PLACEHOLDER.
 */
fun entityTypeOf(component: Component): EntityType = when (component) {
    is Component.EntityButton -> EntityType.ENTITY
    is Component.EntityButtonPreference -> EntityType.ENTITY_PREFERENCE
    is Component.EntityIconButton -> when (component.icon.uppercase()) {
        "ADD" -> EntityType.ADD
        else -> EntityType.EDIT
    }
    else -> EntityType.PLACEHOLDER
}

/*
 * Draws the icon shown inside an entity button, as the content slot of the button's BoxScope.
 * Entity and entity-preference buttons show a network image, picking the inverted variant in dark
 * mode, and icon buttons show a bundled drawable looked up by name. Other component kinds draw
 * nothing.
 */
package ui.entity

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.icons.SkyIcon
import images.NetworkIcon
import com.sky.sport.group.ui.ui.LocalSkyTheme as LocalSkyThemeGlobal

class EntityIconContent(
    private val component: Component
) {
    @Composable
    fun BoxScope.Content() {
        val currentColorScheme = LocalSkyThemeGlobal.current
        val entityType = entityTypeOf(component)
        when (component) {
            is Component.EntityButton -> {
                // In dark mode the inverted image is used. If the icon or the chosen URL is null,
                // nothing is drawn and the button shows only its background.
                val entityIcon = if (currentColorScheme.isDarkMode) {
                    component.icon?.invertedEntityIcon
                } else {
                    component.icon?.entityIcon
                }
                entityIcon?.let { NetworkIcon(it) }
            }

            is Component.EntityButtonPreference -> {
                val entityIcon = if (currentColorScheme.isDarkMode) {
                    component.icon?.invertedEntityIcon
                } else {
                    component.icon?.entityIcon
                }
                entityIcon?.let { NetworkIcon(it) }
            }

            is Component.EntityIconButton -> {
                val iconName = component.icon
                // A name that fromName does not recognise, or a missing drawable, results in an
                // empty button.
                SkyIcon.fromName(iconName)?.drawable(false)?.let { icon ->
                    val painter = painterResource(icon)
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.size(27.dp),
                        tint = if (entityType == EntityType.EDIT) {
                            currentColorScheme.colors.surfaceContainerColor
                        } else {
                            currentColorScheme.colors.surfaceDimColor
                        }
                    )
                }
            }

            else -> {}
        }
    }
}

package ui.entity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.Component

/**
 * The round entity button as a rail places it: [onClick] runs on a tap whatever the entity type,
 * and a null [onClick] leaves the button without click handling.
 */
@Composable
fun EntityButtons(component: Component, modifier: Modifier, onClick: (() -> Unit)?) {
    ShowEntityWithDefaults(component, modifier, onClick?.let { click -> { _: EntityType -> click() } })
}

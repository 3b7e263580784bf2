/*
 * Holds one ActionButtonsStyle for the light theme and one for the dark, serialized under a fixed
 * name.
 */
package app.navigation4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.sport.common.domain.navigation.ModalContent.ActionButtonsThemes")
data class ActionButtonsThemes(
    val light: ActionButtonsStyle,
    val dark: ActionButtonsStyle,
)

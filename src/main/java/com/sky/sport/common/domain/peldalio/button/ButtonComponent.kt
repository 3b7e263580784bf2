/*
 * Defines the button kinds a payload can carry as a sealed serializable hierarchy, in which each
 * subclass's SerialName is the type discriminator that selects which data class decodes.
 */
package com.sky.sport.common.domain.peldalio.button

import com.sky.sport.common.domain.navigation.ModalContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class ButtonComponent {

    @Serializable
    @SerialName("add-preferences")
    data class AddAction(
        val action: ModalContent.SubAction,
        val text: String,
    ) : ButtonComponent()

    /**
     * Unlike the other two variants, this one carries a ModalAction rather than a
     * ModalContent.SubAction.
     */
    @Serializable
    @SerialName("button")
    data class ButtonAction(
        val action: ModalAction,
        val text: String,
    ) : ButtonComponent()

    @Serializable
    @SerialName("system")
    data class SystemAction(
        val action: ModalContent.SubAction,
        val text: String,
    ) : ButtonComponent()

}

/*
 * Serializable action that wraps a single ModalContent value.
 */
package com.sky.sport.common.domain.peldalio.button

import app.navigation4.ModalContent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When encoded polymorphically, "modal" is written as the type discriminator instead of the class
 * name.
 */
@Serializable
@SerialName("modal")
data class ModalAction(
    val content: ModalContent
)

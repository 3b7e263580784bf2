/*
 * Holds the components of a preferences selection rail; an absent items field decodes to an empty
 * list.
 */
package com.sky.sport.common.domain.peldalio.screen

import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("setup-preferences:select:rail")
data class Rail(
    val items: List<Component> = emptyList()
)

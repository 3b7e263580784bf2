/*
 * Holds a serializable footer of button components, named "footer" in serialized form, and decodes
 * a missing items field as an empty list.
 */
package com.sky.sport.common.domain.peldalio.screen

import com.sky.sport.common.domain.peldalio.button.ButtonComponent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("footer")
data class Footer(val items: List<ButtonComponent> = listOf())

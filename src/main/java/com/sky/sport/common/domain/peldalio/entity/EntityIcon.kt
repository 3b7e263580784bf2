/*
 * Serializable pair of icon strings for light and dark themes, both required.
 */
package com.sky.sport.common.domain.peldalio.entity

import kotlinx.serialization.Serializable

@Serializable
data class EntityIcon(
    val light: String,
    val dark: String,
)

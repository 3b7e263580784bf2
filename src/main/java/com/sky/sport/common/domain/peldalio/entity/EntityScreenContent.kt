/*
 * Pairs a navigation header with one navigation content item so both serialize together as one
 * screen object.
 */
package com.sky.sport.common.domain.peldalio.entity

import app.navigation4.NavigationHeader
import app.navigation4.Content as NavigationItem
import kotlinx.serialization.Serializable

@Serializable
data class EntityScreenContent(
    val header: NavigationHeader,
    val content: NavigationItem
)

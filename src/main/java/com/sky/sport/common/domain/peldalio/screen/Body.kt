/*
 * Serializable screen body holding search items; the list decodes as empty when the field is
 * absent.
 */
package com.sky.sport.common.domain.peldalio.screen

import com.sky.sport.common.domain.peldalio.search.SearchBody
import kotlinx.serialization.Serializable

@Serializable
data class Body(
    val items: List<SearchBody> = emptyList()
)

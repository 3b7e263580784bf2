/*
 * Wraps one URL string, serialized with "link" as its serial name.
 */
package com.sky.sport.common.domain.peldalio.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("link")
data class EntityIconScreenLink(val url: String)

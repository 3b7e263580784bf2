/*
 * Serializable holder for three strings: following, unfollowing and entity; decoding fails if any
 * is missing.
 */
package com.sky.sport.common.domain.peldalio.entity

import kotlinx.serialization.Serializable

@Serializable
data class EntityContentDescription(
    val following: String,
    val unfollowing: String,
    val entity: String,
)

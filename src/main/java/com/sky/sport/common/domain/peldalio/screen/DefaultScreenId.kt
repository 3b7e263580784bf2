/*
 * Serializable pairing of a default preference screen id with a post URL.
 */
package com.sky.sport.common.domain.peldalio.screen

import kotlinx.serialization.Serializable

@Serializable
data class DefaultScreenId(
    val defaultScreen: PreferenceScreenId,
    val postUrl: String
)

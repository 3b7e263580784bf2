/*
 * Mutable slug holder; serialization skips the slug, so decoding leaves its default.
 */
package com.sky.sport.common.domain.navigation

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NavigationSlug(
    @Transient
    var slug: String = ""
)

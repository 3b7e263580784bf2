package com.sky.sport.common.domain.screen

import kotlinx.serialization.Serializable

/** Image URLs of an item, one per crop; a crop the document lacks is null. */
@Serializable
data class Images(
    val sixteenByNine: String? = null,
    val compact: String? = null,
    val expanded: String? = null,
)

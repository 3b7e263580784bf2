package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable

/** One non-linear (overlay) ad of a MediaTailor tracking document. */
@Serializable
data class MediaTailorNonLinearAd(
    val adId: String,
    val adTitle: String? = null,
    val adSystem: String? = null,
    val staticResource: String? = null,
    val staticResourceCreativeType: String? = null,
    val width: String? = null,
    val height: String? = null,
    val clickTracking: String? = null,
)

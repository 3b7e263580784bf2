package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import kotlinx.serialization.Serializable

/**
 * Represents the response structure for Media Tailor Tracking.
 */
@Serializable
internal data class MediaTailorTrackingResponse(
    val avails: List<MediaTailorAvail>,
    val nonLinearAvails: List<MediaTailorNonLinearAvail>,
    val nextToken: String? = null,
)

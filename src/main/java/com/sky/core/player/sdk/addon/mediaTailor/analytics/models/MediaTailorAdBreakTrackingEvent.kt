/*
 * Serializable ad break tracking event that maps each beacon URL to one Tracking, all with the
 * type derived from eventType.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class MediaTailorAdBreakTrackingEvent(val eventType: String, val beaconUrls: List<String>) {

    /**
     * This list is not serialized and is rebuilt from beaconUrls whenever an instance is created
     * or decoded.
     */
    @Transient
    val vmapTrackingEvents = beaconUrls.map { beaconUrl ->
        Tracking(
            beaconUrl,
            TrackingType.getTrackingType(eventType),
        )
    }
}

package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.addon.common.metadata.TrackingType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents an individual tracking event within a MediaTailor response.
 */
@Serializable
data class TrackingEvent(

    /**
     * List of beacon URLs associated with this tracking event.
     */
    val beaconUrls: List<String> = emptyList(),

    /**
     * Duration of the tracking event in a specific format.
     */
    val duration: String? = null,

    /**
     * Duration of the tracking event in seconds.
     */
    val durationInSeconds: Double? = null,

    /**
     * Unique identifier for the tracking event.
     */
    val eventId: String? = null,

    /**
     * Type of the tracking event.
     */
    val eventType: String,

    /**
     * Start time of the tracking event in a specific format.
     */
    val startTime: String? = null,

    /**
     * Start time of the tracking event in seconds.
     */
    val startTimeInSeconds: Double? = null
) {

    /**
     * Excluded from serialization and recomputed from eventType whenever an instance is built or
     * decoded. It must stay declared above parsedTracking, because initializers run in declaration
     * order and parsedTracking reads this value while being built.
     */
    @Transient
    val trackingType: TrackingType = TrackingType.getTrackingType(eventType)

    /**
     * Parsed tracking objects constructed from the beacon URLs.
     */
    @Transient
    val parsedTracking: List<Tracking> = beaconUrls.map { url ->
        Tracking(
            url = url,
            type = trackingType
        )
    }
}

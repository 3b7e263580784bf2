/*
 * Holds one serializable MediaTailor ad record and converts it into VastAdData for a position
 * within a break. makeVastAd rebases the skip offset onto the ad's own start, flattens the
 * tracking events, merges the parsed extensions with the verification extensions, and takes
 * BrightlineData from the first companion ad that gives any for the platform.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.sdk.addon.freewheel.data.VastAdData
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

@Serializable
data class MediaTailorAd(
    val adId: String,
    val vastAdId: String,
    val startTimeInSeconds: Double,
    val durationInSeconds: Double,
    val trackingEvents: List<TrackingEvent>,
    val adParameters: String? = null,
    val adSystem: String? = null,
    val adTitle: String? = null,
    val adVerifications: List<AdVerification>? = null,
    val companionAds: List<CompanionAd>? = null,
    val creativeId: String? = null,
    val creativeSequence: String? = null,
    val duration: String? = null,
    val extensions: List<Extension>? = null,
    val skipOffset: String? = null,
    val startTime: String? = null,
    val mediaFile: String? = null
) {
    companion object {
        /**
         * The skip offset must split into exactly this many integer parts, or the ad gets no skip
         * offset.
         */
        const val EXPECTED_SKIP_OFFSET_INT_COMPONENT_COUNT = 3
    }

    fun makeVastAd(positionWithinBreak: AdPosition, platformName: String): VastAdData {
        // Skip offset is given as "hh:mm:ss" on the stream timeline; convert it to an offset within this ad.
        val skipOffsetDuration = skipOffset?.let { offsetStr ->
            val offsetTimeComponents = offsetStr
                .split(":")
                .mapNotNull(String::toIntOrNull)
                .takeIf { it.size == EXPECTED_SKIP_OFFSET_INT_COMPONENT_COUNT }

            // For example, "00:01:30" with startTimeInSeconds 60 gives 90 - 60 = 30 seconds. A
            // part such as "05.000" fails toIntOrNull and is dropped, so the size check yields
            // null. A negative result, where the offset falls before the ad start, also yields
            // null.
            offsetTimeComponents
                ?.let { (hours, minutes, seconds) ->
                    hours.hours.toDouble(DurationUnit.SECONDS) +
                        minutes.minutes.toDouble(DurationUnit.SECONDS) +
                        seconds
                }
                ?.minus(startTimeInSeconds)
                ?.takeIf { it >= 0 }
                ?.seconds
        }
        // Missing lists count as empty, and entries that yield no parsed value are dropped.
        val ads = (adVerifications ?: emptyList()).mapNotNull(AdVerification::adVerificationExtension)
        val extensionList = (extensions ?: emptyList()).mapNotNull(Extension::parsedExtension)
        // Each tracking event may contribute several entries to the flattened list.
        val trackingEvents = trackingEvents.flatMap(TrackingEvent::parsedTracking)

        // In the combined extensions, parsed extensions come before verification extensions.
        return VastAdData(
            vastAdId,
            trackingEvents.toMutableList(),
            adTitle,
            adSystem,
            durationInSeconds.seconds,
            mediaFile,
            positionWithinBreak,
            null,
            null,
            skipOffsetDuration,
            creativeId,
            extensions = (extensionList + ads),
            brightlineAdData = companionAds?.mapNotNull<CompanionAd, BrightlineData> { it.brightlineData(platformName) }?.firstOrNull()
        )
    }
}

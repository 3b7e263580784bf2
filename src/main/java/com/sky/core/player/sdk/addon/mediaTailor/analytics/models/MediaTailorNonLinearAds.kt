/*
 * Turns one group of MediaTailor non-linear ads into a single VmapNonLinearAdData, or null when
 * the group has no ads. The first ad supplies the id, title and system. Each ad that carries a
 * static resource adds one creative. Tracking starts with the group's own parsed events and ends
 * with the ad-break events that the caller passes in.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdCreative
import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import kotlinx.serialization.Serializable

@Serializable
data class MediaTailorNonLinearAds(
    val nonLinearAdList: List<MediaTailorNonLinearAd>,
    val trackingEvents: List<TrackingEvent>
) {
    /**
     * Flattens each break event's vmapTrackingEvents into one list, keeping break order and then
     * the order within each event.
     */
    private fun makeVmapAdBreakTrackingEvents(mediaTailorAdBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>) = mutableListOf<Tracking>().apply {
        mediaTailorAdBreakTrackingEvents.forEach { trackingEvent ->
            addAll(
                trackingEvent.vmapTrackingEvents
            )
        }
    }

    /**
     * Returns null when the ad has no static resource, so that ad adds no creative.
     */
    private fun makeVmapNonLinearAdCreative(mediaTailorNonLinearAd: MediaTailorNonLinearAd) =
        mediaTailorNonLinearAd.staticResource?.let { staticResource ->
            VmapNonLinearAdCreative(
                text = staticResource,
                type = mediaTailorNonLinearAd.staticResourceCreativeType,
                width = mediaTailorNonLinearAd.width,
                height = mediaTailorNonLinearAd.height,
                clickTracking = mediaTailorNonLinearAd.clickTracking,
            )
        }

    fun makeVmapNonLinearAdData(adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>): VmapNonLinearAdData? {
        // An empty ad list gives null, so the caller gets no data for this group.
        val mediaTailorNonLinearAd = nonLinearAdList.firstOrNull() ?: return null

        // Copied into a mutable list because break-level events are appended to it below.
        val trackingEvents = trackingEvents.flatMap {
            it.parsedTracking
        }.toMutableList()

        val vmapNonLinearAdData = VmapNonLinearAdData(
            id = mediaTailorNonLinearAd.adId,
            title = mediaTailorNonLinearAd.adTitle,
            system = mediaTailorNonLinearAd.adSystem,
            trackingEvents = trackingEvents,
            creatives = mutableListOf()
        )

        // Example: with three ads where only the second lacks a static resource, the result has
        // two creatives, in list order, under the first ad's id.
        nonLinearAdList.forEach {
            val makeVmapNonLinearAdCreative = makeVmapNonLinearAdCreative(it)
            makeVmapNonLinearAdCreative?.let { makeVmapNonLinearAdCreative: VmapNonLinearAdCreative ->
                vmapNonLinearAdData.creatives.add(
                    makeVmapNonLinearAdCreative
                )
            }
        }

        // Break-level events are placed after the group's own events.
        vmapNonLinearAdData.trackingEvents.addAll(
            makeVmapAdBreakTrackingEvents(
                adBreakTrackingEvents
            )
        )

        return vmapNonLinearAdData
    }
}

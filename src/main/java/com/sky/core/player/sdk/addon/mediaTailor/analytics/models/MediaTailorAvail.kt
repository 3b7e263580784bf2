/*
 * Serializable avail data of ads and break-level tracking events, converted here into a
 * VmapAdBreak. vmapAdBreak builds one VAST ad per MediaTailorAd with its position in the break. It
 * collects the ads' tracking events first and then the avail-level ones. It removes duplicates
 * with combineAndDeDuplicateTrackingEvents and turns second-valued doubles into whole
 * milliseconds.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.ads.AdPositionType
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.freewheel.data.VmapAdBreak
import kotlinx.serialization.Serializable
import kotlin.time.Duration.Companion.seconds

/**
 * Represents an Avail. which is a collection of Adverts
 */
@Serializable
data class MediaTailorAvail(
    val ads: List<MediaTailorAd>,
    val adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>,
    val nonLinearAdsList: List<MediaTailorNonLinearAds>,
    val availId: String,
    val duration: String? = null,
    val durationInSeconds: Double, // Seconds (As double)
    val startTime: String,
    val startTimeInSeconds: Double, // Seconds (As double)
) {

    /**
     * Combines the Tracking Events for each Ad plus Avail
     * Removes any duplicates in the process
     */
    private fun combineAndDeDuplicateTrackingEvents(vararg lists: List<Tracking>): List<Tracking> {
        val allLists: MutableList<Tracking> = mutableListOf()

        lists.forEach { allLists.addAll(it) }

        val trackingEventList: MutableList<Tracking> = mutableListOf()

        // Reverse iterate - tail the end of each Tracking list.
        if (allLists.isNotEmpty()) {
            // Walking backward keeps the last occurrence of each url and eventType pair and yields
            // the reverse order, so [A1, B, A2] with A1 and A2 matching gives [A2, B]; empty input
            // returns an empty list.
            val iterator = allLists.listIterator(allLists.size)
            while (iterator.hasPrevious()) {
                val trackingEvent = iterator.previous()
                if (trackingEventList.isEmpty() ||
                    trackingEventList.none { it.url == trackingEvent.url && it.eventType == trackingEvent.eventType }
                ) {
                    trackingEventList.add(trackingEvent)
                }
            }
        }

        return trackingEventList
    }

    /**
     * Map this MediaTailorAvail to a Vmap AdBreak
     */
    fun vmapAdBreak(platformName: String): VmapAdBreak {
        // Only a start strictly above zero counts as mid-roll; 30.5 gives MidRoll, while 0.0 or a
        // negative value gives PreRoll.
        val adsPositionType = startTimeInSeconds.takeIf { it > 0.0 }?.let { AdPositionType.MidRoll }
            ?: AdPositionType.PreRoll

        // Positions are zero-based against the ad count, so three ads become 0, 1 and 2 of 3.
        val individualAdData = ads.mapIndexed { index: Int, mediaTailorAd: MediaTailorAd ->
            mediaTailorAd.makeVastAd(
                positionWithinBreak = AdPosition(index, ads.size, adsPositionType),
                platformName = platformName
            )
        }

        val individualTrackingEvents = mutableListOf<Tracking>()
        individualAdData.forEach {
            individualTrackingEvents.addAll(it.trackingEvents)
        }

        val availLevelTrackingEvents = mutableListOf<Tracking>()
        adBreakTrackingEvents.forEach {
            availLevelTrackingEvents.addAll(it.vmapTrackingEvents)
        }

        // Because avail events follow ad events and deduplication runs backward, a shared url and
        // type keeps the avail-level copy.
        val allEvents =
            combineAndDeDuplicateTrackingEvents(individualTrackingEvents, availLevelTrackingEvents)

        // Conversion truncates to whole milliseconds, so 15.5 seconds becomes 15500; the break
        // itself is position 0 of 1.
        return VmapAdBreak(
            breakId = availId,
            trackingEvents = allEvents,
            vmapData = individualAdData,
            timeOffset = durationInSeconds.seconds.inWholeMilliseconds,
            position = AdPosition(0, 1, adsPositionType),
            startTime = startTimeInSeconds.seconds.inWholeMilliseconds,
        )
    }
}

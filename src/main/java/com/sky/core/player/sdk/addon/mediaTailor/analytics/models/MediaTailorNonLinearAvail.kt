/*
 * Builds VMAP non-linear ad data for one avail. Each ad group is converted with the avail's shared
 * break tracking events. Groups that return null are left out, so the result can be shorter than
 * nonLinearAdsList.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.sdk.addon.freewheel.data.VmapNonLinearAdData
import kotlinx.serialization.Serializable

@Serializable
data class MediaTailorNonLinearAvail(
    val nonLinearAdsList: List<MediaTailorNonLinearAds>,
    val adBreakTrackingEvents: List<MediaTailorAdBreakTrackingEvent>,
    val availId: String,
    val startTime: String,
    val startTimeInSeconds: Double
) {
    fun makeVmapNonLinearAdDataList(): List<VmapNonLinearAdData> = mutableListOf<VmapNonLinearAdData>().apply {
        nonLinearAdsList.forEach {
            it.makeVmapNonLinearAdData(adBreakTrackingEvents)?.let { dataItem -> add(dataItem) }
        }
    }
}

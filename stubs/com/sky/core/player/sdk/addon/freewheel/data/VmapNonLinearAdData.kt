// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.metadata.Tracking

/** A non-linear (overlay) ad of a break: its ids, beacons and creatives; the lists are filled after building. */
data class VmapNonLinearAdData(
    val id: String?,
    val title: String?,
    val system: String?,
    val trackingEvents: MutableList<Tracking>,
    val creatives: MutableList<VmapNonLinearAdCreative>,
)

/** One overlay creative: its resource, its type and size, and the click beacon. */
data class VmapNonLinearAdCreative(
    val text: String,
    val type: String?,
    val width: String?,
    val height: String?,
    val clickTracking: String?,
)

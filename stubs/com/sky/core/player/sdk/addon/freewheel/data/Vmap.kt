// Stand-in: the player SDK's VMAP/VAST ad data the MediaTailor models map to; plain holders.
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.ads.AdPosition
import com.sky.core.player.addon.common.metadata.BrightlineData
import com.sky.core.player.addon.common.metadata.Extension
import com.sky.core.player.addon.common.metadata.Tracking
import kotlin.time.Duration

data class VastAdData(
    val id: String,
    val trackingEvents: MutableList<Tracking>,
    val title: String?,
    val system: String?,
    val duration: Duration,
    val mediaFile: String?,
    val position: AdPosition,
    val clickThrough: String?,
    val clickTracking: String?,
    val skipOffset: Duration?,
    val creativeId: String?,
    val extensions: List<Extension> = emptyList(),
    val brightlineAdData: BrightlineData? = null,
)

data class VmapAdBreak(
    val breakId: String,
    val trackingEvents: List<Tracking>,
    val vmapData: List<VastAdData>,
    val timeOffset: Long,
    val position: AdPosition,
    val startTime: Long,
)

data class VmapNonLinearAdCreative(
    val text: String,
    val type: String?,
    val width: String?,
    val height: String?,
    val clickTracking: String?,
)

data class VmapNonLinearAdData(
    val id: String,
    val title: String?,
    val system: String?,
    val trackingEvents: MutableList<Tracking>,
    val creatives: MutableList<VmapNonLinearAdCreative>,
)

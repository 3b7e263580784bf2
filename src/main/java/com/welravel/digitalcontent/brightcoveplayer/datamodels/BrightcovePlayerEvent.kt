package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.brightcove.player.event.Event

/**
 * Wraps a Brightcove SDK [Event].
 */
data class BrightcovePlayerEvent(
    val event: Event
)

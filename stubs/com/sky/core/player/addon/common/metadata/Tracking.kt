// Stand-in for the app's player SDK (core video add-ons), which no registry serves: a plain model keeping the
// values given.
package com.sky.core.player.addon.common.metadata

/** One ad beacon: the url to call and the playback event it belongs to. */
data class Tracking(val url: String, val type: TrackingType)
